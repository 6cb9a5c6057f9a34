/*
 * Drives two Robolectric activities through their lifecycle and checks that the shared
 * SobotActivityLifeCycle instance names the activity set up last as current and reports foreground
 * until every started activity has stopped.
 */
package com.sobot.widget.myappliction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SobotActivityLifeCycleTest {

    @Test
    public void tracksCurrentActivityAndForeground() {
        SobotActivityLifeCycle lifeCycle = SobotActivityLifeCycle.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), lifeCycle.getCurrentActivity());
        assertTrue(lifeCycle.isForground());

        // Only one of the two started activities stops here, so foreground must still hold.
        first.pause().stop();
        assertTrue(lifeCycle.isForground());
        second.pause().stop();
        assertFalse(lifeCycle.isForground());
        // Restarting one activity must bring the foreground state back.
        second.start().resume();
        assertTrue(lifeCycle.isForground());
    }
}
