// Stand-in for the Crashlytics crash reporting service (not rebuilt): the exception is only logged.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    /**
     * The real Crashlytics.logException records the throwable as a non-fatal report for the
     * Crashlytics service.
     */
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
