/*
 * Static helpers for device facts, app version and manifest meta-data, resource lookup by name, an
 * MD5 hex digest, clipboard parsing, asset properties, and the privacy text that PrivacyDialog
 * shows. Several lookups catch their failures and return an empty string, zero or null instead of
 * throwing. getCustomerId ties helpers together: it hashes the package name, Android ID and IMEI
 * once and stores the result through ConfigBase, so later calls return the stored value.
 * setupPrivacy turns resource strings into two clickable spans, each of which opens a
 * WebViewDialog.
 */
package com.quatetia.demo.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.quatetia.demo.privacyDialog.WebViewDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class CommonUtil {

	public static boolean CanReadPhoneState = false;

	public static boolean CanReadWriteSDcard = false;

	public static String getIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Below Android 10, getImei is called by reflection; from Android 10 on, the result is
			// "0" without querying. If the reflective call fails, the empty string remains.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				Method method = telephonyManager.getClass()
						.getMethod("getImei");
				imei = (String) method.invoke(telephonyManager);
			} else {
				imei = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imei;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}

	public static String getModel(Context context) {
		// Spaces are removed, so a model "AB 12" becomes "AB12".
		return android.os.Build.MODEL.replace(" ", "");
	}

	public static String getDisplaySize(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Width first, for example "1080x2340".
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getLanguage(Context context) {
		// A locale with a script prints as, for example, "zh_CN_#Hans"; removing '#' gives
		// "zh_CN_Hans".
		return context.getResources().getConfiguration().locale.toString()
				.replace("#", "");
	}

	public static String getAppVersionName(Context context) {
		String appVersionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			appVersionName = info.versionName;
		} catch (Exception e) {
		}
		return appVersionName;
	}

	public static String getAppVersionCode(Context context) {
		String appVersionCode = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			// The version code becomes a decimal string; the result is empty if the package lookup
			// throws.
			appVersionCode = info.versionCode + "";
		} catch (Exception e) {
		}
		return appVersionCode;
	}

	/**
	 * Returns 0 when the name is not found, since getIdentifier yields 0 and the catch leaves 0.
	 * Callers pass that 0 straight on to findViewById, getString or setTheme.
	 */
	public static int getResourcesID(String name, String type, Context context) {
		int id = 0;
		try {
			id = context.getResources().getIdentifier(name, type,
			        context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(" type:" + type + ",name:" + name + " NOT FOUND!");
		}
		return id;
	}

	/*
	 * MD5摘要
	 */
	public static String Md5(String data) {
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		StringBuilder hexString = new StringBuilder();
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest md = MessageDigest.getInstance("MD5");

			// 使用指定的字节更新摘要
			md.update(data.getBytes());

			// 获得摘要
			byte[] hash = md.digest();

			// 把摘要转换成十六进制的字符串形式
			for (byte b : hash) {
				// Each byte is masked to 0..255 and padded to two hex digits: 0x0A gives "0a" and
				// -1 gives "ff". The result is 32 lowercase characters, or "" for empty input.
				if ((b & 0xFF) < 0x10) {
					hexString.append("0").append(Integer.toHexString(b & 0xFF));
				} else {
					hexString.append(Integer.toHexString(b & 0xFF));
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hexString.toString();
	}

	@SuppressWarnings("unused")
	private static String getDisplayScreenResolution(Context mContext) {
		String resolution = "";
		int screen_h = 0;
		int screen_w = 0;
		try {
			screen_h = mContext.getResources().getDisplayMetrics().heightPixels;
			screen_w = mContext.getResources().getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			resolution = screen_w + "*" + screen_h;
			return resolution;
		}
		System.out.println("Run2 Calibration  resolution:"
				+ screen_w + "*" + screen_h);
		resolution = screen_w + "*" + screen_h;
		return resolution;
	}

	/**
	 * 检测手机是否已被root
	 * 
	 * @return 1 有root权限或者手机已被root,0 没有root权限
	 */
	public static int isRooted() {
		// Returns 1 on the first sign found, checked in order: the build tag, then the two files.
		// It returns 0 only when none match.
		String tags = android.os.Build.TAGS;
		// A build signed with test keys counts as rooted.
		if (tags != null && tags.contains("test-keys")) {
			return 1;
		}
		// 检查一些root相关的文件
		File su = new File("/system/app/Superuser.apk");
		if (su.exists()) {
			return 1;
		}
		su = new File("/system/xbin/su");
		if (su.exists()) {
			return 1;
		}
		return 0;
	}

	public static String getCustomerId(Context context) {
		// Keep custom id in shared preference
		String customerId = ConfigBase.getStringData(context, "akljqwerlewkrjads", "");
		if (TextUtils.isEmpty(customerId)) {
			customerId = CommonUtil.Md5(context.getPackageName() + CommonUtil.getAndroidId(context) + CommonUtil.getIMEI(context));
			ConfigBase.setStringData(context, "akljqwerlewkrjads", customerId);
		}
		return customerId;
	}

	public static String getMNC(Context ctx) {
		String mncstr = "";
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// Reads the operator code only while the SIM is ready; otherwise, or when the operator is
		// null, it returns "".
		if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
			mncstr = telephonyManager.getSimOperator();
			mncstr = mncstr == null ? "" : mncstr;
		}
		return mncstr;
	}

	public static String getTextFromClipBoard(Context ctx) {
		ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		if (clip != null && clip.getItemCount() > 0) {
			// Only the first clip item is used, coerced to text.
			return clip.getItemAt(0).coerceToText(ctx).toString();
		}
		return null;
	}

	public static String getTokenFromClipBoard(Context ctx) {
		String clipboard = getTextFromClipBoard(ctx);
		if (clipboard == null || clipboard.isEmpty()) {
			return "";
		}
		// Returns the whole match, prefix included; the match stops at the first non-alphanumeric
		// character. For example, "x token=Ab12&y" gives "token=Ab12". The result is "" when there
		// is no match or the clipboard is empty.
		Pattern p = Pattern.compile("token=[a-zA-Z0-9]+");
		Matcher m = p.matcher(clipboard);
		if (m.find()) {
			return m.group(0);
		}
		return "";
	}

	public static String getAccountIdFromClipBoard(Context ctx) {
		String clipboard = getTextFromClipBoard(ctx);
		if (clipboard == null || clipboard.isEmpty()) {
			return "";
		}
		// Same rule as the token lookup: "id accountId=77z!" gives "accountId=77z".
		Pattern p = Pattern.compile("accountId=[a-zA-Z0-9]+");
		Matcher m = p.matcher(clipboard);
		if (m.find()) {
			return m.group(0);
		}
		return "";
	}

	public static String getStringMetaData(Context context, String key) {
		String strVal = null;
		Bundle metaData = getMetaData(context);
		if (metaData != null) {
			strVal = metaData.getString(key);
		}
		// A missing meta-data bundle, a missing key, or a non-string value all give "".
		return strVal != null ? strVal : "";
	}

	private static Bundle getMetaData(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; getStringMetaData handles that.
			return appInfo.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Properties readPropertites(Context ctx, String name){
		// The stream is closed on return; a missing asset or read error returns null.
		try (InputStream in = ctx.getResources().getAssets().open(name)) {
			Properties p = new Properties();
			p.load(in);
			return p;
		} catch (IOException e) {

		}
		return null;
	}

	public static boolean isScreenLandscape(Context context) {
		Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息

		int ori = mConfiguration.orientation; //获取屏幕方向
		// Any orientation other than landscape, including undefined, counts as portrait.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean setupPrivacy(final Context context, final Activity activity, final String privacyProtocol, final String userProtect, TextView privacyTV){
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		// The ids are resolved against context, but the strings are read through the text view's
		// context. content is a format pattern whose two slots take the privacy and policy texts.
		String content = privacyTV.getContext().getString(getResourcesID("privacy_content","string",context));
		String privacy = privacyTV.getContext().getString(getResourcesID("privacy","string", context));
		String policy = privacyTV.getContext().getString(getResourcesID("policy","string", context));
		content = String.format(content,privacy,policy);

		ssb.append(content);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF1316C4);
		// A span instance can cover only one range, so the second link gets its own
		ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFF1316C4);

		// Each link covers the first occurrence of its text in the formatted content. For example,
		// "Read Privacy and Policy" puts the privacy span at 5..12. Both texts must occur, since
		// an index of -1 makes an invalid span range.
		int firstIndex = content.indexOf(privacy);
		int secondIndex = content.indexOf(policy);

		ClickableSpan clickableSpan1 =  new CustomClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Opens the privacyProtocol URL in a new WebViewDialog; the second span opens
				// userProtect the same way.
				WebViewDialog.show(activity,privacyProtocol);
			}
		};
		ClickableSpan clickableSpan2 =  new CustomClickableSpan() {
			@Override
			public void onClick(View widget) {
				WebViewDialog.show(activity,userProtect);
			}
		};
		// Color and click spans share the same ranges, so the colored text is exactly the
		// clickable text.
		ssb.setSpan(colorSpan, firstIndex, firstIndex+privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(colorSpan2, secondIndex, secondIndex+policy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(clickableSpan1, firstIndex, firstIndex+privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(clickableSpan2, secondIndex, secondIndex+policy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		privacyTV.setText(ssb);
		// LinkMovementMethod is what routes taps on the text view to the ClickableSpan onClick
		// methods.
		privacyTV.setMovementMethod(LinkMovementMethod.getInstance());
		// Always returns true.
		return true;
	}

}
