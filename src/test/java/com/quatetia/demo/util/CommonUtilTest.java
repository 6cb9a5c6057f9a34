/*
 * Pins the behaviour of CommonUtil, ConfigBase and ThreadUtil under Robolectric. It covers the
 * customer id digest and its staying fixed, device and app values, clipboard parsing, and manifest
 * meta-data and properties loading. It also covers shared preferences and delayed, cancelled and
 * background jobs. Values such as the package name, version 1.1.0 and the meta-data come from the
 * test build's manifest and assets.
 */
package com.quatetia.demo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void customerIdIsTheDigestOfPackageAndroidIdAndImeiAndStaysTheSame() {
        // Fixes ANDROID_ID so the expected digest can be built from known parts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // With no readable IMEI the helper yields "0", which becomes the third part of the input.
        assertEquals("0", CommonUtil.getIMEI(app));
        String id = CommonUtil.getCustomerId(app);
        // The input is package name, ANDROID_ID and IMEI joined with no separators:
        // "com.dfzr.h5a1b2c30".
        assertEquals(CommonUtil.Md5("com.dfzr.h5" + "a1b2c3" + "0"), id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "changed");
        // After ANDROID_ID changes the id stays the same, so the first result is kept rather than
        // recomputed.
        assertEquals(id, CommonUtil.getCustomerId(app));

        // A fixed reference digest shows Md5 returns 32 lowercase hex digits; the next line shows
        // empty input gives an empty string rather than a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtil.Md5("abc"));
        assertEquals("", CommonUtil.Md5(""));
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
    public void deviceAndAppFacts() {
        ShadowBuild.setModel("Pixel 7 Pro");
        // Spaces are removed: "Pixel 7 Pro" becomes "Pixel7Pro".
        assertEquals("Pixel7Pro", CommonUtil.getModel(app));
        // 360x640 dp at xhdpi (factor 2) gives 720x1280 px, width first.
        assertEquals("720x1280", CommonUtil.getDisplaySize(app));
        // Language and country from the zh-rCN qualifier, joined by an underscore.
        assertEquals("zh_CN", CommonUtil.getLanguage(app));
        assertEquals("1.1.0", CommonUtil.getAppVersionName(app));
        assertEquals("1", CommonUtil.getAppVersionCode(app));

        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With no SIM the operator is ignored and the result is empty; only a ready SIM reports
        // "46000".
        assertEquals("", CommonUtil.getMNC(app));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("46000", CommonUtil.getMNC(app));

        ShadowBuild.setTags("release-keys");
        // The result is an int: 0 for release-keys build tags, 1 for test-keys.
        assertEquals(0, CommonUtil.isRooted());
        ShadowBuild.setTags("test-keys");
        assertEquals(1, CommonUtil.isRooted());
    }

    @Test
    public void clipboardHandsOverTokenAndAccountId() {
        // An empty clipboard gives "" from both methods.
        assertEquals("", CommonUtil.getTokenFromClipBoard(app));
        assertEquals("", CommonUtil.getAccountIdFromClipBoard(app));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "game?accountId=u42&token=Ab12-x"));
        // Each result keeps its key, and the hyphen ends the token value: token=Ab12-x yields
        // "token=Ab12".
        assertEquals("token=Ab12", CommonUtil.getTokenFromClipBoard(app));
        assertEquals("accountId=u42", CommonUtil.getAccountIdFromClipBoard(app));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "no ids here"));
        // Text without the key gives "", not null.
        assertEquals("", CommonUtil.getTokenFromClipBoard(app));
    }

    @Test
    public void configurationComesFromManifestAndAssets() {
        assertEquals("h5_demo_app", CommonUtil.getStringMetaData(app, "AD_APP_ID"));
        // A missing meta-data key gives "" rather than null.
        assertEquals("", CommonUtil.getStringMetaData(app, "NO_SUCH_KEY"));
        assertEquals("http://localhost:8080/game/index.html",
                CommonUtil.readPropertites(app, "config.properties").getProperty("game_url"));
        // A missing asset gives null rather than empty Properties.
        assertNull(CommonUtil.readPropertites(app, "missing.properties"));
    }

    @Test
    public void preferencesKeepEachTypeInOneFile() {
        ConfigBase.setStringData(app, "s", "v");
        ConfigBase.setBooleanData(app, "b", true);
        ConfigBase.setIntData(app, "i", 7);
        // 2^40 is beyond the int range, so this checks that longs are stored without truncation.
        ConfigBase.setLongData(app, "l", 1L << 40);
        assertEquals("v", ConfigBase.getStringData(app, "s", ""));
        assertTrue(ConfigBase.getBooleanData(app, "b", false));
        assertEquals(7, ConfigBase.getIntData(app, "i", 0));
        assertEquals(1L << 40, ConfigBase.getLongData(app, "l", 0));
        // The default is returned for an absent key.
        assertEquals(-1, ConfigBase.getIntData(app, "missing", -1));
        // All four types land in the single file named by ConfigBase.SPNAME.
        Map<String, ?> file = app.getSharedPreferences(ConfigBase.SPNAME, Context.MODE_PRIVATE).getAll();
        assertTrue(file.keySet().containsAll(Arrays.asList("s", "b", "i", "l")));
    }

    @Test
    public void schedulingRunsAfterSecondsCancelsAndUsesOtherThreads() throws Exception {
        final AtomicInteger runs = new AtomicInteger();
        Runnable job = runs::incrementAndGet;
        // The delay is in seconds: 2 means 2000 ms, so nothing runs at 1999 ms and the job runs at
        // exactly 2000.
        ThreadUtil.runOnUiThread(job, 2);
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        ThreadUtil.runOnUiThread(job, 1);
        // The same job object is passed, and five seconds later the count is still 1.
        ThreadUtil.removeJob(job);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, runs.get());

        final AtomicReference<Thread> ran = new AtomicReference<>();
        ThreadUtil.runOnOtherThread(() -> ran.set(Thread.currentThread()));
        // Polls up to 100 times at 20 ms, about two seconds, because the other thread runs
        // asynchronously.
        for (int i = 0; i < 100 && ran.get() == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(ran.get());
        assertNotSame(Thread.currentThread(), ran.get());
    }
}
