/*
 * Forwards feed reward countdown values to a TTFeedAd.VideoRewardListener through the Bridge
 * interface. Method 163101 reads an int from index 0 and passes it to onFeedRewardCountDown. Other
 * method ids and a null listener are ignored, and call() always returns null.
 */
package com.bytedance.sdk.openadsdk.xe.yw.yw.lq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class lq implements Bridge {

    private ValueSet yw;
    private final TTFeedAd.VideoRewardListener lq_3;

    public lq(TTFeedAd.VideoRewardListener listener) {
        this.lq_3 = listener;
        this.yw = com.bykv.yw.yw.yw.yw.lq.yw;
    }

    @Override
    public ValueSet values() {
        return yw;
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> returnType) {
        if (lq_3 == null) {
            return null;
        }
        switch (method) {
            case 163101:
                int rewardCountDown = valueSet.intValue(0);
                lq_3.onFeedRewardCountDown(rewardCountDown);
                break;
        }
        return null;
    }
}
