// Stand-in for the cocos2d-x helper: the engine is not rebuilt, so a restart is logged and counted.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    public static int restarts = 0;

    public static void callRestartGame() {
        Log.i("Cocos2dxHelper", "restart game");
        restarts++;
    }
}
