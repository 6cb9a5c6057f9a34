// Replacement for XXPermissions (not served): builds a permission request; one already granted in
// full is answered at once, any other goes to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final OnPermissionInterceptor DEFAULT_INTERCEPTOR = new OnPermissionInterceptor() {
    };

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor = DEFAULT_INTERCEPTOR;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static OnPermissionInterceptor getInterceptor() {
        return DEFAULT_INTERCEPTOR;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Unlike XXPermissions, which handles special permissions through system settings, this stub
     * checks each one only with checkPermission and sends the whole list to the interceptor once
     * any is missing.
     */
    public void request(OnPermissionCallback callback) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                interceptor.launchPermissionRequest((Activity) context, permissions, callback);
                return;
            }
        }
        callback.onGranted(new ArrayList<>(permissions), true);
    }
}
