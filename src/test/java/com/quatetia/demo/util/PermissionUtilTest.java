/*
 * Walks PermissionUtil.requestAdPermission through its chain of explanation dialogs: location
 * first, then phone state. A positive answer starts the system request, and a grant moves on to
 * phone state. A negative answer stores a hasAsk flag, shows a toast and moves on. Stored flags
 * then skip their dialogs on later calls. Activity.requestPermissions starts the system request as
 * an activity for result, so the test reads and answers it through ShadowActivity.
 */
package com.quatetia.demo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Built per test instance, so stored flags are the only state carried between calls in a test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Checks that the latest AlertDialog is showing and that its message names the expected
     * permission, then returns it so a test can click its buttons.
     */
    private static AlertDialog explanation(String about) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(about));
        return dialog;
    }

    @Test
    public void agreeingAsksAndroidAndAGrantGoesOnToPhoneState() {
        PermissionUtil.requestAdPermission(activity, true);
        AlertDialog location = explanation("位置权限");
        // The positive button dismisses the explanation; the system request follows once the
        // looper runs.
        location.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(location.isShowing());
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(
                asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // A result in the shape requestPermissions returns, granting location. Delivering it
        // reaches the activity's permission result handling, after which the phone-state
        // explanation must appear.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {LOCATION})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
        explanation("通话权限");
    }

    @Test
    public void refusalIsStoredAndNotAskedAgain() {
        PermissionUtil.requestAdPermission(activity, true);
        explanation("位置权限").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A refusal is stored under this key, and the location dialog is skipped from then on.
        assertTrue(ConfigBase.getBooleanData(activity, "hasAskLocationPermissionRequest", false));
        // onDenied tells of the lasting refusal and goes on to phone state.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("位置权限"));
        explanation("通话权限").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(ConfigBase.getBooleanData(activity, "hasAskPhonePermissionRequest", false));

        // Counts the shown dialogs, so a repeat call with both flags set is shown to add none.
        int shown = ShadowDialog.getShownDialogs().size();
        PermissionUtil.requestAdPermission(activity, true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void skippedLocationDialogStillAsksPhoneState() {
        // Only the location flag is set, so phone state is still asked.
        ConfigBase.setBooleanData(activity, "hasAskLocationPermissionRequest", true);
        PermissionUtil.requestAdPermission(activity, true);
        explanation("通话权限");
    }
}
