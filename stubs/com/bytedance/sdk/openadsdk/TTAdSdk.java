// Stand-in for the Pangle ad SDK (not served): init keeps the settings and registers the SDK's
// background tracker; start succeeds once an app id was given.
package com.bytedance.sdk.openadsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.lifecycle.SdkLifecycle;

public class TTAdSdk {
    private static TTAdConfig sConfig;
    private static TTAdManager sManager;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        SdkLifecycle.register((Application) context.getApplicationContext());
    }

    public static void start(Callback callback) {
        if (sConfig == null || TextUtils.isEmpty(sConfig.getAppId())) {
            callback.fail(4000, "app id is missing, call init first");
            return;
        }
        sManager = new TTAdManager();
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
