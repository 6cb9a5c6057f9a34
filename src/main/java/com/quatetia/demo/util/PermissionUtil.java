/*
 * Chains two runtime permission requests through the XXPermissions library: fine location first,
 * then read phone state. Before each system prompt, an interceptor shows a MaterialDialog that
 * explains the permission. Agreeing hands the request to the global interceptor's launch. Refusing
 * hands it to the global interceptor's denial path and stores a per-permission flag through
 * ConfigBase. On a later call with doNotAskAgain true, that stored flag skips the dialog. The
 * location callback starts the phone request after a full grant or after a denial, so one call to
 * requestAdPermission can drive both prompts in turn.
 */
package com.quatetia.demo.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtil {
    /**
     * Log tag shared by the log lines of both request chains.
     */
    private static final String TAG = "Quatetia_webview";

    /**
     * 申请广告sdk所需要的一些 相关权限
     */
    public static void requestAdPermission(final Context context, final boolean doNotAskAgain) {
        // The same context is captured by the interceptor and callbacks below for the stored flag,
        // the dialog and the toast, and is passed on to requestPhonePermission.
        XXPermissions.with(context)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                                        OnPermissionCallback callback) {
                        // The flag defaults to false, so the first call always shows the dialog
                        // whatever doNotAskAgain is; in this file only the negative button below
                        // sets it to true.
                        boolean hasAsk = ConfigBase.getBooleanData(context, "hasAskLocationPermissionRequest", false);
                        // With doNotAskAgain set and an earlier refusal stored, this skips the
                        // dialog without calling the callback, so it goes on to phone state itself.
                        if (doNotAskAgain && hasAsk) { //不再提示，并且之前已经提示过，则直接申请通话权限
                            requestPhonePermission(context, doNotAskAgain);
                            return;
                        }
                        // A new dialog is built on each launch, and it is final so both click
                        // listeners can dismiss it before delegating.
                        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
                        mMaterialDialog.setTitle("权限申请说明")
                                .setMessage("我们将申请位置权限，读取手机地理位置信息，目的是用于帮助投放定位广告，请您放心该权限不会监听、获取您的任何地理位置信息。")
                                .setPositiveButton("同意授权", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                        // Delegates to the globally registered interceptor with
                                        // the same activity, list and callback, so the system
                                        // prompt's result comes back to the OnPermissionCallback
                                        // passed to request below.
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                }).setNegativeButton("拒绝授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                // Reports every requested permission as denied, passing the
                                // caller's doNotAskAgain as the never-ask-again flag, which ends
                                // in onDenied below without any system prompt.
                                XXPermissions.getInterceptor().deniedPermissionRequest(activity, allPermissions, allPermissions, doNotAskAgain, callback);
                                // This is the flag read at the top, so a later call with
                                // doNotAskAgain true bypasses the dialog and goes straight to the
                                // phone request.
                                ConfigBase.setBooleanData(context, "hasAskLocationPermissionRequest", true);
                            }
                        });
                        mMaterialDialog.show();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted( List<String> permissions,  boolean allGranted) {
                        // Only one permission is requested, so this branch is for a partial
                        // result; it logs and returns without starting the phone request.
                        if (!allGranted) {
                            Log.d(TAG, "部分权限获取失败");
                            return;
                        }
                        Log.d(TAG, "位置权限获取成功");
                        // Starting the phone request only from inside this callback keeps the two
                        // system prompts one after the other instead of overlapping.
                        requestPhonePermission(context, doNotAskAgain);
                    }

                    @Override
                    public void onDenied( List<String> permissions,  boolean deniedForever) {
                        // deniedForever is true either for a permanent refusal by the system or,
                        // through the negative button above, whenever the caller passed
                        // doNotAskAgain true.
                        if (deniedForever) {
                            Toast.makeText(context, "该权限已被永久拒绝，如果想要重新打开该权限，请手动授予位置权限哦", Toast.LENGTH_SHORT).show();
                        }
                        // The phone request runs on denial too, with the caller's doNotAskAgain, so
                        // a refused location prompt is still followed by the phone prompt.
                        requestPhonePermission(context, doNotAskAgain);
                    }
                });

    }

    /**
     * 请求读取手机通话状态权限
     */
    public static void requestPhonePermission(final Context context, final boolean doNotAskAgain) {
        // Mirrors the location request but ends the chain: neither callback below starts another
        // request.
        XXPermissions.with(context)
                .permission("android.permission.READ_PHONE_STATE")
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                                        OnPermissionCallback callback) {

                        // A separate flag from the location one, so refusing one permission does
                        // not suppress the other permission's dialog.
                        boolean hasAsk = ConfigBase.getBooleanData(context, "hasAskPhonePermissionRequest", false);
                        // Returning here neither shows the dialog nor calls the callback, so
                        // neither onGranted nor onDenied below runs for this request.
                        if (doNotAskAgain && hasAsk) {
                            return;
                        }
                        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
                        mMaterialDialog.setTitle("权限申请说明")
                                .setMessage("我们将申请通话权限，读取电话状态(手机号/设备 IMSI/IMEI号)，读取手机设备标识等信息，目的是用于帮助投放定位广告，请您放心该权限不会监听、获取您的任何通话内容与信息。")
                                .setPositiveButton("同意授权", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                }).setNegativeButton("拒绝授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                // As on the location path, the caller's doNotAskAgain becomes the
                                // never-ask-again value that onDenied receives.
                                XXPermissions.getInterceptor().deniedPermissionRequest(activity, allPermissions, allPermissions, doNotAskAgain, callback);
                                // Stored after the denial is reported; the next call with
                                // doNotAskAgain true returns early at the check above.
                                ConfigBase.setBooleanData(context, "hasAskPhonePermissionRequest", true);
                            }
                        });
                        mMaterialDialog.show();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted( List<String> permissions,  boolean allGranted) {
                        // With the single permission requested, only a partial result reaches this
                        // log.
                        if (!allGranted) {
                            Log.d(TAG, "部分权限获取失败");
                            return;
                        }
                        Log.d(TAG, "通话权限获取成功");
                    }

                    @Override
                    public void onDenied( List<String> permissions,  boolean doNotAskAgain) {
                        // This parameter shadows the method's doNotAskAgain; after the negative
                        // button it carries the method's own argument, otherwise the system's
                        // permanent-refusal state.
                        if (doNotAskAgain) {
                            Toast.makeText(context, "该权限已被永久拒绝，如果想要重新打开该权限，请手动授予通话权限哦", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
