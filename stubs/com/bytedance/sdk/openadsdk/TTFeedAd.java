// Stand-in for the Pangle ad SDK (not served): the feed ad's reward countdown listener.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
    interface VideoRewardListener {
        void onFeedRewardCountDown(int rewardCountDown);
    }
}
