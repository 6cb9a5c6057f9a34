/*
 * Wraps TTAdSdk for rewarded video behind a lazily created singleton. init configures the SDK once
 * and starts it asynchronously, and the success callback fills in the ad manager and the native
 * loader. showAd builds an AdSlot, requests a reward video and shows it once it is cached,
 * attaching the wrapper stored by setRewardAdInteractionListener. Calls need that order:
 * ttAdNative stays null until start succeeds, and the listener must be set before an ad caches.
 */
package com.quatetia.demo.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class QuatetiaAdHelper {

    private static final String TAG = "GameSdk_webview";
    /**
     * Static, so the guard covers the whole process. It is set before TTAdSdk.start reports back,
     * so a later init call returns early even if start ended in fail().
     */
    private static boolean inited = false;

    public static QuatetiaAdHelper getInstance(){
        return QuatetiaAdHelper.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, when this nested class
     * is initialized, and class initialization runs only once.
     */
    private static class SingletonHolder {
        private static final QuatetiaAdHelper instance = new QuatetiaAdHelper();
    }

    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;

    public void init(final Context context,final String adAppId,final String adAppName) {
        if (inited) {
            return;
        }
        inited = true;

        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(adAppId)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(adAppName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "TTAdSdk prepare success, adAppId="+adAppId + ", adAppName="+adAppName);
                // These fields are assigned only here on success. fail() leaves both null.
                ttAdManager = TTAdSdk.getAdManager();
                ttAdNative = ttAdManager.createAdNative(context);
            }

            @Override
            public void fail(int code, String message) {
                Log.i(TAG, "TTAdSdk prepare fail: code="+code + ", msg="+message);
            }
        });
    }

    public void showAd(final Activity activity, final String rewardCodeId, int rewardAmount, String rewardName){
        AdSlot adSlot;
        // A zero amount or an empty name drops both reward fields. For example, (0, "coins") and
        // (10, "") both build a slot with only the code id and load type. Because of
        // short-circuiting, rewardName may be null only when rewardAmount is 0.
        if (rewardAmount == 0 || rewardName.isEmpty()) {
            adSlot = new AdSlot.Builder().setCodeId(rewardCodeId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        }else{
            adSlot = new AdSlot.Builder().setCodeId(rewardCodeId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setRewardAmount(rewardAmount)
                    .setRewardName(rewardName)
                    .build();
        }

        // ttAdNative is dereferenced directly, so calling showAd before start succeeds throws
        // NullPointerException.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.i(TAG, "TTAdNative loadRewardVideoAd fail: rewardCodeId="+rewardCodeId+", code="+code + ", msg="+message);
            }

            // Nothing happens here or in the no-argument cached callback. The ad is shown only
            // from onRewardVideoCached(TTRewardVideoAd) below.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Reads the stored wrapper when the ad caches, not when showAd was called. If
                // setRewardAdInteractionListener never ran, null is passed.
                ad.setRewardAdInteractionListener(rewardAdInteractionListener);
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Each call replaces the stored wrapper. Every event goes to listener with its arguments
     * unchanged, and onRewardArrived logs its arguments first.
     */
    public void setRewardAdInteractionListener(final TTRewardVideoAd.RewardAdInteractionListener listener){
        this.rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                listener.onVideoError();
            }

            @Override
            public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                listener.onRewardVerify(isRewardValid, rewardAmount, rewardName, errorCode, errorMsg);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                // extraInfo.toString() is called directly, so a null Bundle throws before the
                // listener is reached.
                Log.i(TAG, "RewardAd onRewardArrived: isRewardValid="+isRewardValid + ", rewardType="+rewardType+ ", extraInfo="+extraInfo.toString());
                listener.onRewardArrived(isRewardValid, rewardType, extraInfo);
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }
        };
    }
}
