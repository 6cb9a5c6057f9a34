/*
 * Process-wide singleton for use as activity lifecycle callbacks. It keeps a weak reference to the
 * most recent activity and tracks whether the app is in the foreground. The reference is replaced
 * on create and on resume. Started activities are counted, so the foreground flag is cleared only
 * when that count drops back to zero.
 */
package com.sobot.widget.myappliction;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.sobot.utils.SobotLogUtils;

import java.lang.ref.WeakReference;

public class SobotActivityLifeCycle implements Application.ActivityLifecycleCallbacks{

    private static SobotActivityLifeCycle sInstance;
    /**
     * Held weakly so this singleton does not keep a finished activity alive; get() returns null
     * once the activity has been collected.
     */
    private WeakReference<Activity> mActivityReference;
    public static final int ACTIVITY_ON_RESUME = 0;
    public static final int ACTIVITY_ON_PAUSE = 1;
    /**
     * Stays -1 until setAppStatus is called; no lifecycle callback in this class changes it.
     */
    public int mAppStatus = -1;
    private boolean mPaused = true; // 用于标识app所处的前后台状态
    /**
     * Set to true on resume and back to false when the last started activity stops.
     */
    private boolean mForeground = false;
    protected final String TAG = "SobotActivityLifeCycle";

    private SobotActivityLifeCycle() {

    }

    /**
     * Synchronized so concurrent first calls still create just one instance.
     */
    public synchronized static SobotActivityLifeCycle getInstance() {
        if (sInstance == null)
            sInstance = new SobotActivityLifeCycle();
        return sInstance;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int appStatus) {
        this.mAppStatus = appStatus;
    }

    /**
     * Returns null before any create or resume callback, or after the referenced activity has been
     * collected.
     */
    public Activity getCurrentActivity() {
        if (mActivityReference != null) {
            return mActivityReference.get();
        }
        return null;
    }

    public boolean isForground()
    {
        return mForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, activity.getLocalClassName() + " onActivityCreated");
        mActivityReference = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onActivityStarted");
        // Example: A starts (count 1, logs the switch to foreground), B starts over A (2), A stops
        // (1) and no background switch is logged.
        activityStartCount++;
        if (activityStartCount == 1) {
            SobotLogUtils.i("从后台切到前台");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mPaused = false;
        mForeground = true;
        mActivityReference = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mPaused = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onActivityStopped");
        activityStartCount--;
        // Only the last stop clears mForeground; the next resume sets it again.
        if (activityStartCount == 0) {
            mForeground = false;
            SobotLogUtils.i("从前台切到后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onActivityDestroyed");
    }

    //计数一下已启动的activity数量
    private int activityStartCount = 0;
}
