// Stand-in for the Pangle ad SDK (not served): hands the play-again condition that a
// RewardAdPlayAgainController reports on to the caller's Bridge.
package com.bytedance.sdk.openadsdk.l.yw.yw.yw.yw;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class yw implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    /** Method id of the condition call; slot 0 holds the condition Bundle. */
    public static final int CONDITION = 122102;

    private final Bridge bridge;

    public yw(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onCondition(Bundle condition) {
        if (bridge != null) {
            bridge.call(CONDITION, new com.bykv.yw.yw.yw.yw.lq(condition), Void.class);
        }
    }
}
