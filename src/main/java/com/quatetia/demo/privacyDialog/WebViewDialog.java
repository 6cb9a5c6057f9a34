/*
 * Shows a web page full-screen inside a Dialog, with a top-bar back button and a fading progress
 * view. The private constructor inflates the layout, builds the dialog, configures the WebView and
 * starts the first load, and show(Activity, String) then displays it. Page start and finish
 * callbacks toggle the progress view and the isProgressLoading flag. onBackPressed reads that flag
 * to choose between stopping a load, going back in history, or dismissing. Page scripts reach the
 * object as "java" and close it through closeWindow or confirm. destroy releases the WebView and
 * leaves the field null.
 */
package com.quatetia.demo.privacyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatetia.demo.util.CommonUtil;
import com.quatetia.demo.util.ThreadUtil;

/**
 * 使用WebView的Dialog
 */
public class WebViewDialog {

    private Dialog dialog;
    private View rootView;
    private WebView webView;
    private View progressView;
    private String url;
    /**
     * Read by onBackPressed for the top-bar back button; setClosable also copies it onto the
     * dialog's cancelable flag, which governs the system Back key.
     */
    private boolean closable = true;
    /**
     * True from a page start until that page finishes or a back press stops it; tells
     * onBackPressed that a load is in progress.
     */
    private boolean isProgressLoading;

    /**
     * 仅用于实例化并显示Dialog
     *
     * @param activity 当前的Activity
     * @param url      显示WebView的Url地址
     */
    public static WebViewDialog show(Activity activity, String url) {
        // A null activity yields null instead of a dialog, so callers must check the result before
        // using it.
        if (activity == null) return null;
        WebViewDialog webViewDialog = new WebViewDialog(activity, url);
        webViewDialog.show();
        return webViewDialog;
    }

    private WebViewDialog(Activity context, String url) {
        rootView = context.getLayoutInflater()
                .inflate(CommonUtil.getResourcesID("quatetia_base_view_web", "layout", context), null);
        webView = rootView.findViewById(CommonUtil.getResourcesID("webview", "id", context));

        this.url = url;

        dialog = new Dialog(context, CommonUtil.getResourcesID("quatetia_dialog_custom_style", "style", context));
        dialog.setContentView(rootView);
        // Taps outside the dialog never close it; only the top-bar back button, the Back key while
        // closable, or a page script can.
        dialog.setCanceledOnTouchOutside(false);

        // initWebview runs first so the settings and clients are in place when initView's loadUrl
        // starts the page. initView looks up progressView before that load, because the page
        // callbacks use it.
        initWebview();
        initView();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Set after setContentView so the window fills the screen in both directions.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * 是否允许通过按Back键关闭当前的Dialog
     */
    public void setClosable(boolean closable) {
        this.closable = closable;
        dialog.setCancelable(closable);
    }

    private void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 修改显示的Url并重置WebView加载的地址
     *
     * @param url 显示WebView的Url地址
     */
    public void show(final String url) {
        // The same dialog is reused; only the WebView target changes, and the load starts before
        // the dialog is shown.
        this.url = url;
        loadUrl();
        show();
    }

    private void initWebview() {
        //允许加载JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //地址别名
        webView.addJavascriptInterface(this, "java");
        //允许JavaScript打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //允许支持DOM本地储存
        webView.getSettings().setDomStorageEnabled(true);
        //禁止显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        //不允许通过URI访问内容（content://）
        webView.getSettings().setAllowContentAccess(false);
        //不允许访问文件
        webView.getSettings().setAllowFileAccess(false);
        //仅在可调试的构建中允许WebView调试
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完毕，隐藏进度条
                hideLoadingView();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面开始加载，显示进度条
                showLoadingView();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }

    private void initView() {
        //设置Dialog显示时的渐现动画
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        rootView.startAnimation(animation);

        //设置返回按钮的点击事件
        View back = rootView.findViewById(CommonUtil.getResourcesID("btnBack", "id", rootView.getContext()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-bar button follows the same stop, go-back or dismiss order as
                // onBackPressed.
                onBackPressed();
            }
        });

        //显示顶部的控制栏
        View controlBar = rootView.findViewById(CommonUtil.getResourcesID("top_bar", "id", rootView.getContext()));
        controlBar.setVisibility(View.VISIBLE);

        //拿到进度条控件
        progressView = rootView.findViewById(CommonUtil.getResourcesID("progress_view", "id", rootView.getContext()));

        //加载Url
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(url);
    }

    private void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
        // Fades the progress view in over 200 ms and raises the flag that onBackPressed checks.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        progressView.startAnimation(animation);
        isProgressLoading = true;
    }

    private void hideLoadingView() {
        // The view stays visible during the 200 ms fade and is set to GONE only when the animation
        // ends. The flag is cleared at once, so a back press during the fade goes back in history
        // instead of stopping the load again.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressView.setVisibility(View.GONE);
            }
        });
        progressView.startAnimation(animation);
        isProgressLoading = false;
    }

    private void dismiss() {
        // Fades the whole view from full to 30% opacity over 100 ms and dismisses the dialog only
        // when the animation ends. The WebView is not destroyed here; destroy must be called
        // separately.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * 提供给Web方的关闭接口
     */
    @JavascriptInterface
    public void closeWindow() {
        // WebView calls interface methods off the UI thread, so the dismiss animation is posted to
        // the UI thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * 提供给Web方的关闭接口
     */
    @JavascriptInterface
    public void confirm() {
        // Behaves the same as closeWindow: both post dismiss to the UI thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * A press while loading stops the load and hides the progress view. Otherwise it steps back in
     * history, or, with no page to go back to, dismisses when closable.
     */
    private void onBackPressed() {
        // 如果当前进度条可视 说明网页正在加载中，需要取消加载
        if (isProgressLoading) {
            webView.stopLoading();
            hideLoadingView();
            return;
        }
        //调用WebView的Back方法
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        //关闭Dialog
        if (dialog != null && dialog.isShowing() && closable) {
            dismiss();
        }
    }

    /**
     * Afterwards webView is null, so show(String) must not be called on this instance again.
     */
    public void destroy() {
        if (webView != null) {
            webView.clearHistory();            //清除历史记录
            webView.clearCache(true);          //清除缓存，true包括本地缓存
            // The blank page is loaded before pausing and destroying, so the old page stops
            // running.
            webView.loadUrl("about:blank");    //加载空白页避免内存泄漏

            webView.freeMemory();              //释放内存
            webView.onPause();                 //只暂停当前WebView，pauseTimers会暂停所有WebView的定时器

            // The WebView is detached from its parent before destroy is called.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();                 //销毁WebView，释放其资源
            webView = null;
        }
    }
}
