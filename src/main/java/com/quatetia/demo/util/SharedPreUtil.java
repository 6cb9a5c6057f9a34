/*
 * Static helpers that read and write single string, boolean, int and long values in a
 * SharedPreferences file named by the caller. Writers use edit() and apply(), so later reads in
 * the same process see the new value at once while the disk write finishes in the background.
 */
package com.quatetia.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each call opens the named preferences file in private mode; reads fall back to the given
 * default when the key is missing.
 */
public class SharedPreUtil {

    /**
     * Passing a null value makes putString remove the key, so a later getStringData returns its
     * default.
     */
    public static void setStringData(Context context, String fileName, String key, String value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * getString throws ClassCastException if the key holds a value of another type, such as one
     * written by setIntData.
     */
    public static String getStringData(Context context, String fileName, String key, String defaultValue) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return uiState.getString(key, defaultValue);
    }
    public static void setBooleanData(Context context, String fileName, String key, boolean value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The stored type must match: a key written as a string makes getBoolean throw
     * ClassCastException instead of returning the default.
     */
    public static boolean getBooleanData(Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return uiState.getBoolean(key, defaultValue);
    }

    public static void setIntData(Context context, String fileName, String key, int value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntData(Context context, String fileName, String key, int defaultValue) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return uiState.getInt(key, defaultValue);
    }


    /**
     * An int stored under the same key by setIntData is not widened; getLong throws
     * ClassCastException for it.
     */
    public static long getLongData(Context context, String fileName, String key, long defaultValue) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return uiState.getLong(key, defaultValue);
    }

    /**
     * The reader must use the same fileName and key, because each file name maps to its own
     * preferences store.
     */
    public static void setLongData(Context context, String fileName, String key, long value) {
        SharedPreferences uiState = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = uiState.edit();
        editor.putLong(key, value);
        editor.apply();
    }

}
