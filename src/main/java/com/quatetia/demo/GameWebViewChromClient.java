/*
 * Chrome client for the com.tencent.smtt WebView. It reports page-load progress to a WebCallback
 * and copies JavaScript console messages into logcat under one tag, choosing the log level from
 * the message level. Both overrides still call the superclass, so its default handling is kept.
 */
package com.quatetia.demo;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class GameWebViewChromClient extends WebChromeClient {
    private final static String TAG = "GameSdk_webview";
    private WebCallback mCallback;
    private Context mContext;

    public GameWebViewChromClient(Context context, WebCallback callback) {
        mCallback = callback;
        mContext = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // mCallback is used without a null check, so the constructor must receive a non-null
        // callback or every progress update throws NullPointerException.
        mCallback.loading(newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        int lineNumber = consoleMessage.lineNumber();
        String sourceID = consoleMessage.sourceId();
        // ERROR, WARNING and DEBUG map to Log.e, Log.w and Log.d. Every other level falls through
        // to Log.i with the same message format.
        switch (consoleMessage.messageLevel()) {
            case ERROR:
                Log.e(TAG, String.format("javascript sourceID: %s lineNumber: %s message: %s", sourceID, lineNumber, message));
                break;
            case WARNING:
                Log.w(TAG, String.format("javascript sourceID: %s lineNumber: %s message: %s", sourceID, lineNumber, message));
                break;
            case DEBUG:
                Log.d(TAG, String.format("javascript sourceID: %s lineNumber: %s message: %s", sourceID, lineNumber, message));
                break;
            default:
                Log.i(TAG, String.format("javascript sourceID: %s lineNumber: %s message: %s", sourceID, lineNumber, message));
                break;
        }
        // The return value comes from the superclass, so the logging above does not decide whether
        // the message counts as handled.
        return super.onConsoleMessage(consoleMessage);
    }
}
