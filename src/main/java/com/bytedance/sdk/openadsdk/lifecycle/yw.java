/*
 * Counts started activities to tell when the app is in the background. Each start increments the
 * counter, clears the flag and calls the optional callback's lq(). A stop that brings the count to
 * zero sets the flag and calls yw(). The flag is static and volatile, so every instance shares it
 * and other threads see each write.
 */
package com.bytedance.sdk.openadsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class yw implements Application.ActivityLifecycleCallbacks {

    private int lq = 0;
    private static volatile boolean yw = false;
    private yw_2 ub;

    public Boolean yw() {
        return yw;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        lq++;
        yw = false;
        if (ub != null) {
            ub.lq();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the zero test. With two started activities, the first stop
        // leaves 1 and only the second stop fires the callback.
        lq--;
        if (lq == 0) {
            yw = true;
            if (ub != null) {
                ub.yw();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void yw(yw_2 callback) {
        this.ub = callback;
    }

    public interface yw_2 {
        // called whenever an activity starts
        void lq();
        // called when the last started activity stops
        void yw();
    }
}
