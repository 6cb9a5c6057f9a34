/*
 * Relays page-load events from a WebView to one WebCallback. A page start passes its URL, and a
 * finish passes nothing. Both error overloads reduce the failure to its numeric code as a string,
 * so the callback receives, say, "-2" rather than the description or the URL.
 */
package com.quatetia.demo;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Forwards page start, finish and load errors to the WebCallback.
 */
public class GameWebViewClient extends WebViewClient {
    /**
     * Set once in the constructor and used by every override without a check, so it has to be
     * non-null.
     */
    private WebCallback mCallback;

    public GameWebViewClient(WebCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mCallback.loadStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mCallback.loadFinish();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mCallback.loadError(String.valueOf(errorCode));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mCallback.loadError(String.valueOf(error.getErrorCode()));
    }
}
