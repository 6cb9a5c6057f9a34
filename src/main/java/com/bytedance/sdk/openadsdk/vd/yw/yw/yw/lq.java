/*
 * Exposes a RewardAdPlayAgainController through the Bridge interface. Method 122101 reads a
 * play-again type from index 0 and a Bridge from index 1, then calls getPlayAgainCondition. Any
 * other id, or a null controller, is ignored, and call() always returns null.
 */
package com.bytedance.sdk.openadsdk.vd.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class lq implements Bridge {

    private ValueSet yw;
    private final TTRewardVideoAd.RewardAdPlayAgainController lq_3;

    public lq(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.lq_3 = controller;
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
            case 122101:
                int playAgainType = valueSet.intValue(0);
                Bridge bridge = valueSet.objectValue(1, Bridge.class);
                // The incoming Bridge goes to the wrapper's constructor, and the controller
                // receives the wrapper, not the raw Bridge.
                com.bytedance.sdk.openadsdk.l.yw.yw.yw.yw.yw callback = new com.bytedance.sdk.openadsdk.l.yw.yw.yw.yw.yw(bridge);
                lq_3.getPlayAgainCondition(playAgainType, callback);
                break;
        }
        return null;
    }
}
