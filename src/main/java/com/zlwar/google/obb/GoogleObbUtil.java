/*
 * Reports to a registered listener whether the main expansion file for the running app's version
 * code is on external storage. Callers take the singleton, call init with an Activity and
 * setCheckListener, and then call checkObb. checkObb reads the Activity field, so init must come
 * first, and without a listener the check runs but nothing is told.
 */
package com.zlwar.google.obb;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Looks for the app's main APK expansion file,
 * <external storage>/Android/obb/<package>/main.<versionCode>.<package>.obb.
 */
public class GoogleObbUtil {

    //Lua receives the ordinal: 0 when the file is there, 1 when it is missing
    public enum checkObbResult
    {
        EXIST,
        NOT_EXIST
    }

    public interface CheckObbListener
    {
        public void checkResult(checkObbResult reslt);
    }

    protected static GoogleObbUtil mInstance = null;

    protected Activity mActivity = null;

    protected CheckObbListener mListener = null;

    public static GoogleObbUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GoogleObbUtil();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void setCheckListener(CheckObbListener lis) {
        mListener = lis;
    }

    public void checkObb() {
        String pkg = mActivity.getPackageName();
        // If the package lookup fails, versionCode stays 0 and the file looked for becomes
        // main.0.<package>.obb.
        int versionCode = 0;
        try {
            versionCode = mActivity.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + pkg + "/main." + versionCode + "." + pkg + ".obb");
        if (mListener != null) {
            // Only existence is checked, so an empty file counts as EXIST and gives ordinal 0.
            mListener.checkResult(obb.exists() ? checkObbResult.EXIST : checkObbResult.NOT_EXIST);
        }
    }
}
