// Stand-in for the cocos2d-x engine's activity (GL view, renderer and Lua VM are not rebuilt).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    /** No GL thread here: the Runnable is posted on the main looper, never run inline. */
    public void runOnGLThread(Runnable runnable) {
        // The cocos2d-x original queues the Runnable onto the GL surface view's render thread
        // instead.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
