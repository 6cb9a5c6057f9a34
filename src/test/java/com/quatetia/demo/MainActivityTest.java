/*
 * Drives MainActivity under Robolectric from end to end. It covers consent on first launch and its
 * persistence, refusal, and page-load events reaching the progress bar, toast and log. It also
 * covers a rewarded ad flowing from the page's java.showAd back to onRewardArrived. Each test sets
 * hasAgreePrivacy itself, because the stored choice decides whether the dialog or the game
 * appears. The WebView is reached through the layout MainActivity builds.
 */
package com.quatetia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatetia.demo.admob.QuatetiaAdHelper;
import com.quatetia.demo.privacyDialog.PrivacyDialog;
import com.quatetia.demo.util.ConfigBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Has to equal game_url in the test config.properties; CommonUtilTest checks the same value.
     */
    private static final String GAME_URL = "http://localhost:8080/game/index.html";

    /**
     * The flag is written before building because onCreate reads it; setup() runs the activity
     * through create, start and resume.
     */
    private MainActivity launch(boolean agreed) {
        ConfigBase.setBooleanData(RuntimeEnvironment.getApplication(), "hasAgreePrivacy", agreed);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup root(MainActivity activity) {
        // Child 0 of the content view is the FrameLayout passed to setContentView. Its children
        // are the WebView at 0 and the ProgressBar at 1, in the order MainActivity adds them.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebView webView(MainActivity activity) {
        // getView() unwraps the smtt WebView to the platform WebView, which is the one
        // ShadowWebView records.
        return (WebView) ((com.tencent.smtt.sdk.WebView) root(activity).getChildAt(0)).getView();
    }

    @Test
    public void firstLaunchAsksConsentThenEntersGame() {
        MainActivity activity = launch(false);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Nothing is loaded before consent, because enterGame has not run.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());

        // Runs MainActivity's confirm listener: store consent, dismiss, enterGame.
        privacy.findViewById(R.id.btn_confirm).performClick();
        assertFalse(privacy.isShowing());
        assertEquals(GAME_URL, shadowOf(webView(activity)).getLastLoadedUrl());
        // A non-null ad manager shows that the ad helper's init reached TTAdSdk.
        assertNotNull(TTAdSdk.getAdManager());
        // Entering the game immediately brings up the first permission explanation, about
        // location.
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(explanation).getMessage().toString().contains("位置权限"));

        // A second activity in the same test sees the stored flag, so no new PrivacyDialog appears
        // and the game loads at once.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertEquals(GAME_URL, shadowOf(webView(second)).getLastLoadedUrl());
    }

    @Test
    public void cancelingConsentLeavesTheApp() {
        MainActivity activity = launch(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling leaves the flag at its default, so the next launch asks again.
        assertFalse(ConfigBase.getBooleanData(activity, "hasAgreePrivacy", false));
    }

    @Test
    public void gamePageEventsReachTheScreen() {
        MainActivity activity = launch(true);
        WebView web = webView(activity);
        ShadowWebView shadow = shadowOf(web);
        // The ProgressBar is the root's second child.
        ProgressBar progress = (ProgressBar) root(activity).getChildAt(1);

        // The client callbacks are called directly rather than by loading a page; each one maps to
        // one WebCallback method.
        shadow.getWebViewClient().onPageStarted(web, GAME_URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        shadow.getWebViewClient().onPageFinished(web, GAME_URL);
        assertEquals(View.GONE, progress.getVisibility());
        // This is the int-code overload; the toast must carry the code -2 as text.
        shadow.getWebViewClient().onReceivedError(web, -2, "net error", GAME_URL);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-2"));

        // Console messages go through the chrome client. The test expects an ERROR-level entry
        // under GameSdk_webview that names both the source file and the message.
        shadow.getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("boom", "game.js", 7, ConsoleMessage.MessageLevel.ERROR));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameSdk_webview");
        ShadowLog.LogItem last = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertTrue(last.msg.contains("game.js") && last.msg.contains("boom"));
    }

    @Test
    public void pageShowsRewardedAdAndGetsReward() {
        MainActivity activity = launch(true);
        ShadowWebView shadow = shadowOf(webView(activity));
        ((MainActivity) shadow.getJavascriptInterface("java")).showAd("901", 10, "金币");
        // showAd posts to the UI thread, so the main looper must run before the ad is shown and
        // the reward reaches the page.
        ShadowLooper.idleMainLooper();
        // Pins the exact script produced for a valid reward of type 0.
        assertEquals("onRewardArrived(true,0)", shadow.getLastEvaluatedJavascript());

        // An empty reward name leaves the amount off the slot.
        final Object[] verified = new Object[2];
        // Replaces the helper's singleton listener, so from here on the recorder rather than the
        // activity receives the callbacks.
        QuatetiaAdHelper.getInstance().setRewardAdInteractionListener(new RewardRecorder() {
            @Override
            public void onRewardVerify(boolean valid, int amount, String name, int code, String msg) {
                verified[0] = amount;
                verified[1] = name;
            }
        });
        // Called directly on the test thread with no looper idle, so the check below needs the
        // helper to report synchronously.
        QuatetiaAdHelper.getInstance().showAd(activity, "901", 10, "");
        // Worked case: amount 10 with name "" is reported as amount 0 and name null.
        assertEquals(Arrays.asList(0, null), Arrays.asList(verified));
    }

    /**
     * Every callback is empty, so the anonymous subclass above overrides only the one it records.
     */
    private static class RewardRecorder implements TTRewardVideoAd.RewardAdInteractionListener {
        public void onAdShow() {}
        public void onAdVideoBarClick() {}
        public void onAdClose() {}
        public void onVideoComplete() {}
        public void onVideoError() {}
        public void onRewardVerify(boolean valid, int amount, String name, int code, String msg) {}
        public void onRewardArrived(boolean valid, int type, Bundle extraInfo) {}
        public void onSkippedVideo() {}
    }
}
