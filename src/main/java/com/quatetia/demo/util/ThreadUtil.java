/*
 * Posts work to the main thread through one lazily created Handler bound to the main Looper, or
 * runs work on a new background thread.
 */
package com.quatetia.demo.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static Handler MAIN_HANDLER;

    public static void runOnUiThread(Runnable runnable) {
        if (MAIN_HANDLER == null) {
            MAIN_HANDLER = new Handler(Looper.getMainLooper());
        }
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run that has already started is
     * not stopped.
     */
    public static void removeJob(Runnable runnable) {
        if (MAIN_HANDLER == null) {
            MAIN_HANDLER = new Handler(Looper.getMainLooper());
        }
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    /**
     * delayTime is in seconds: 3 becomes postDelayed(runnable, 3000).
     */
    public static void runOnUiThread(Runnable runnable, int delayTime) {
        if (MAIN_HANDLER == null) {
            MAIN_HANDLER = new Handler(Looper.getMainLooper());
        }
        MAIN_HANDLER.postDelayed(runnable, delayTime * 1000);
    }

    /**
     * Each call starts a new unpooled thread.
     */
    public static void runOnOtherThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
