/*
 * Typed read and write wrappers that pin every value to the store named SPNAME by passing that
 * name to SharedPreUtil, so callers supply only a key and a value or default. A static field also
 * holds the package name once setPackageName has been called.
 */
package com.quatetia.demo.util;

import android.content.Context;

@SuppressWarnings("unused")
public class ConfigBase {

	public static final String SPNAME = "quatetia_pref";

	public static final String CAMPAIGN = "qwradslfkjalser";

	/**
	 * Stays empty until setPackageName is called, so getPackageName returns "" before that.
	 */
	private static String PACKAGE_NAME = "";

	public static void setPackageName(Context context) {
		PACKAGE_NAME = context.getPackageName();
	}

	public static String getPackageName () {
		return PACKAGE_NAME;
	}

	public static void setStringData(Context context, String key, String value) {
		SharedPreUtil.setStringData(context, SPNAME, key, value);
	}

	public static String getStringData(Context context, String key, String dValue) {
		return SharedPreUtil.getStringData(context, SPNAME, key, dValue);
	}

	public static void setBooleanData(Context context, String key, boolean value) {
		SharedPreUtil.setBooleanData(context, SPNAME, key, value);
	}

	public static boolean getBooleanData(Context context, String key, boolean dValue) {
		return SharedPreUtil.getBooleanData(context, SPNAME, key, dValue);
	}

	public static void setIntData(Context context, String key, int value) {
		SharedPreUtil.setIntData(context, SPNAME, key, value);
	}

	public static int getIntData(Context context, String key, int dValue) {
		return SharedPreUtil.getIntData(context, SPNAME, key, dValue);
	}

	public static long getLongData(Context context, String key, long dValue){
		return SharedPreUtil.getLongData(context,SPNAME, key, dValue);
	}
	public static void setLongData(Context context, String key, long value){
		SharedPreUtil.setLongData(context,SPNAME, key, value);
	}
}
