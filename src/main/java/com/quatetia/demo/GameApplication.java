/*
 * Sets up process-wide state before any activity starts: the SobotActivityLifeCycle singleton is
 * registered for activity lifecycle callbacks, and ConfigBase records the package name.
 */
package com.quatetia.demo;

import android.app.Application;

import com.quatetia.demo.util.ConfigBase;
import com.sobot.widget.myappliction.SobotActivityLifeCycle;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(SobotActivityLifeCycle.getInstance());
        ConfigBase.setPackageName(this);
    }
}
