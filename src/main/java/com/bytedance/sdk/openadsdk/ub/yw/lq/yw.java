/*
 * Adapts a TTAdInteractionListener to the Bridge interface. values() returns the ValueSet copied
 * from a static field at construction. For method 100101, call() unpacks an event id from index 0
 * and an extras map from index 1, then forwards both. A null listener or any other method id does
 * nothing, and call() always returns null.
 */
package com.bytedance.sdk.openadsdk.ub.yw.lq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;

import java.util.Map;

public class yw implements Bridge {

    private ValueSet yw;
    private final TTAdInteractionListener lq_3;

    public yw(TTAdInteractionListener listener) {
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
            case 100101:

                int functionID = valueSet.intValue(0);
                Map adExtra = valueSet.objectValue(1, Map.class);
                lq_3.onAdEvent(functionID, adExtra);
                break;
        }
        return null;
    }
}
