package com.quatetia.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each call opens the named preferences file in mode 0, which is private to the app; reads fall
 * back to the given default when the key is missing.
 */
public class SharedPreUtil {

    public static void setStringData(Context context, String fileName, String key, String value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, so a read right after a set in the same process
        // already sees the new value in memory, but a crash can lose the write.
        editor.apply();
    }

    public static String getStringData(Context context, String fileName, String key, String defaultVaule) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        return uiState.getString(key, defaultVaule);
    }
    public static void setBooleanData(Context context, String fileName, String key, boolean value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanData(Context context, String fileName, String key, boolean defaultVaule) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        // A key stored under another type makes this throw ClassCastException instead of returning
        // the default; the same holds for the other getters.
        return uiState.getBoolean(key, defaultVaule);
    }

    public static void setIntData(Context context, String fileName, String key, int value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntData(Context context, String fileName, String key, int defaultVaule) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        return uiState.getInt(key, defaultVaule);
    }


    public static long getLongData(Context context, String fileName, String key, long defaultVaule) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        return uiState.getLong(key, defaultVaule);
    }

    public static void setLongData(Context context, String fileName, String key, long value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putLong(key, value);
        editor.apply();
    }

}
