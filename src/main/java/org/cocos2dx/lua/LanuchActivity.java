/*
 * Shows the start layout and asks SDKManager to check storage permissions. When the check
 * succeeds, it waits 2.5 seconds, opens AppActivity and finishes itself. Activity results are
 * passed on to SDKManager so that the permission request started here can report back.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zlwar.mclhpxja.android.R;

public class LanuchActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.start);


        SDKManager.getInstance().checkPermissions(this, new SDKManager.CheckPermissionsListener() {
            @Override
            public void checkResult(SDKManager.checkPermissions code) {

                Log.d("Lanuch","check");

                // Only SUCCESFUL moves on. A FAILED result does nothing here, so the start screen
                // stays up.
                if(code == SDKManager.checkPermissions.SUCCESFUL)
                {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(LanuchActivity.this, AppActivity.class);
                            LanuchActivity.this.startActivity(intent);
                            LanuchActivity.this.finish();
                        }
                    };

                    // The 2500 ms delay keeps the start layout visible. Calling finish() after
                    // startActivity takes this screen off the back stack, so Back does not return
                    // to it.
                    Handler handler = new Handler();
                    handler.postDelayed(run, 2500);
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission result comes back through this method; SDKManager matches its request
        // code here and then calls the listener given in onCreate.
        SDKManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }
}
