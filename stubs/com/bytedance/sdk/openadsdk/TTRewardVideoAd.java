// Stand-in for the Pangle ad SDK (not served): a rewarded video that plays through at once and
// grants the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public static final String REWARD_AMOUNT = "rewardAmount";
    public static final String REWARD_NAME = "rewardName";

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        interface Callback {
            void onCondition(Bundle condition);
        }

        void getPlayAgainCondition(int playAgainType, Callback callback);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Pangle SDK, which opens a full-screen player, this stub fires show, complete,
     * both reward callbacks and close at once and in order, and ignores the activity.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName(), 0, "");
        Bundle extraInfo = new Bundle();
        extraInfo.putInt(REWARD_AMOUNT, adSlot.getRewardAmount());
        extraInfo.putString(REWARD_NAME, adSlot.getRewardName());
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
    }
}
