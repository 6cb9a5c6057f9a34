/*
 * Hosts the game page in a single WebView with a horizontal progress bar over it, gated by a
 * one-time privacy consent stored in ConfigBase under hasAgreePrivacy. Once consent exists,
 * enterGame starts the ad helper, asks for ad permissions and loads game_url. The activity is its
 * own WebCallback, so the two web clients drive the progress bar and the error toast. It is also
 * its own reward listener: a rewarded ad that the page starts through the "java" interface reports
 * back by calling the page's onRewardArrived function.
 */
package com.quatetia.demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatetia.demo.admob.QuatetiaAdHelper;
import com.quatetia.demo.privacyDialog.PrivacyDialog;
import com.quatetia.demo.util.CommonUtil;
import com.quatetia.demo.util.ConfigBase;
import com.quatetia.demo.util.PermissionUtil;
import com.quatetia.demo.util.ThreadUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Properties;

/**
 * The game screen: asks for privacy consent once, then starts the ad SDK, asks for permissions and
 * loads the game page, which can show rewarded ads through the "java" JavaScript interface.
 */
public class MainActivity extends Activity implements WebCallback, TTRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = "GameSdk_webview";
    private static final String KEY_PRIVACY_AGREED = "hasAgreePrivacy";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Loaded from config.properties in onCreate and read for privacy_url, policy_url and game_url,
     * so that file has to be present.
     */
    private Properties mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = CommonUtil.readPropertites(this, "config.properties");

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new GameWebViewChromClient(this, this));
        mWebView.setWebViewClient(new GameWebViewClient(this));
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // java; showAd is the only annotated one, so a script calls java.showAd(codeId, amount,
        // name).
        mWebView.addJavascriptInterface(this, "java");
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setVisibility(View.GONE);

        FrameLayout root = new FrameLayout(this);
        root.addView(mWebView);
        // Added after the WebView so it is drawn on top, full width at its own height along the
        // top edge.
        root.addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Only the confirm button stores consent, so every launch shows the dialog again until
        // someone confirms.
        if (ConfigBase.getBooleanData(this, KEY_PRIVACY_AGREED, false)) {
            enterGame();
            return;
        }
        final PrivacyDialog privacyDialog = new PrivacyDialog(this, mConfig.getProperty("privacy_url"),
                mConfig.getProperty("policy_url"));
        // Consent is persisted before entering the game, so the next onCreate takes the early
        // return above.
        privacyDialog.setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigBase.setBooleanData(MainActivity.this, KEY_PRIVACY_AGREED, true);
                privacyDialog.dismiss();
                enterGame();
            }
        }).setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing and closes the activity, so the next launch asks again.
                privacyDialog.dismiss();
                finish();
            }
        });
        // Back presses and outside taps cannot close it; otherwise the screen would be left
        // neither in the game nor finished.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    /**
     * Runs once per activity, only after consent. The helper is initialised from the AD_APP_ID and
     * AD_APP_NAME manifest meta-data and given this activity as reward listener before the page
     * loads, so a showAd from the page finds both in place.
     */
    private void enterGame() {
        QuatetiaAdHelper.getInstance().init(this, CommonUtil.getStringMetaData(this, "AD_APP_ID"),
                CommonUtil.getStringMetaData(this, "AD_APP_NAME"));
        QuatetiaAdHelper.getInstance().setRewardAdInteractionListener(this);
        // PermissionUtilTest shows this opens the location explanation first, followed by the
        // phone-state one.
        PermissionUtil.requestAdPermission(this, true);
        mWebView.loadUrl(mConfig.getProperty("game_url"));
    }

    /**
     * 提供给游戏页面的激励视频接口
     */
    @JavascriptInterface
    public void showAd(final String codeId, final int amount, final String name) {
        // Methods called from JavaScript do not run on the UI thread, so showing the ad is posted
        // there. The parameters are final so the Runnable can capture them.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuatetiaAdHelper.getInstance().showAd(MainActivity.this, codeId, amount, name);
            }
        });
    }

    @Override
    public void loadStart(String url) {
        // Reset to 0 before showing, so a new page does not start from the previous page's value.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loading(int progress) {
        // Called from the chrome client's progress callback with values on the bar's default 0–100
        // scale; MainActivityTest drives it with 40.
        mProgressBar.setProgress(progress);
    }

    @Override
    public void loadError(String errorCode) {
        Toast.makeText(this, "页面加载失败：" + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Builds a call to the page's global onRewardArrived with a literal true or false and the
        // type. A valid reward of type 0 becomes onRewardArrived(true,0). extraInfo is not passed
        // on, and the null callback discards the script's result.
        mWebView.evaluateJavascript("onRewardArrived(" + isRewardValid + "," + rewardType + ")", null);
    }

    /**
     * The remaining listener callbacks do nothing: onRewardArrived is the only one that reaches
     * the page, and onVideoError only logs.
     */
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        Log.i(TAG, "RewardAd onVideoError");
    }

    @Override
    public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
