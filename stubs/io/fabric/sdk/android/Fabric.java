// Stand-in for Fabric, which starts crash reporting (not rebuilt): it is never initialised here.
package io.fabric.sdk.android;

public class Fabric {
    /**
     * This stub always returns false; real Fabric returns true once Fabric.with has run.
     */
    public static boolean isInitialized() {
        return false;
    }
}
