// Replacement for Sobot's log utility (not served): writes to logcat.
package com.sobot.utils;

import android.util.Log;

public class SobotLogUtils {
    private static final String TAG = "sobot_log";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
