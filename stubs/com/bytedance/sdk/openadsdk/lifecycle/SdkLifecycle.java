// Stand-in for the Pangle ad SDK (not served): registers the SDK's background tracker, which is
// package-private, with the Application.
package com.bytedance.sdk.openadsdk.lifecycle;

import android.app.Application;

public class SdkLifecycle {

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new yw());
    }
}
