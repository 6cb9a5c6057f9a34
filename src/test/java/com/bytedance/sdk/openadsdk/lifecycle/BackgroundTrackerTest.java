/*
 * Checks that a fresh yw's yw() follows the game activity's visibility. It is expected to be false
 * while the activity is started, true once the activity is paused and stopped, and false again
 * after it restarts. Consent is stored first so MainActivity goes straight into the game.
 */
package com.bytedance.sdk.openadsdk.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatetia.demo.MainActivity;
import com.quatetia.demo.util.ConfigBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackerTest {

    @Test
    public void sdkRegisteredAtStartKnowsWhenTheAppGoesToTheBackground() {
        ConfigBase.setBooleanData(RuntimeEnvironment.getApplication(), "hasAgreePrivacy", true);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(new yw().yw());
        game.pause().stop();
        assertTrue(new yw().yw());
        game.start();
        assertFalse(new yw().yw());
    }
}
