/*
 * Calls three ad SDK bridge adapters through the Bridge interface with a method id and an lq value
 * set, and records in received what reaches each wrapped listener. Each test first sends a
 * non-matching id and expects no effect. It then sends the matching id and expects the listener's
 * arguments in order. Finally it checks that a bridge built with a null listener returns null
 * rather than throwing.
 */
package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.yw.yw.yw.yw.lq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<Object> received = new ArrayList<>();

    @Test
    public void interactionBridgeReachesListenerOnlyForItsMethod() {
        Map<String, Object> extra = Collections.singletonMap("k", "v");
        // The listener records its two arguments in order: id, then map.
        Bridge bridge = new com.bytedance.sdk.openadsdk.ub.yw.lq.yw((id, map) -> {
            received.add(id);
            received.add(map);
        });
        // An id other than 100101 must leave the listener untouched.
        bridge.call(1, new lq(3, extra), Void.class);
        assertTrue(received.isEmpty());
        bridge.call(100101, new lq(3, extra), Void.class);
        // With 100101, the 3 and the map given to lq arrive as the listener's id and map.
        assertEquals(List.of(3, extra), received);
        // Checked by identity: values() hands back the shared lq.yw instance itself.
        assertSame(lq.yw, bridge.values());
        assertNull(new com.bytedance.sdk.openadsdk.ub.yw.lq.yw(null).call(100101, new lq(3, extra), Void.class));
    }

    @Test
    public void feedRewardBridgeHandsOnTheCountdown() {
        // received::add takes the single value the bridge passes on.
        Bridge bridge = new com.bytedance.sdk.openadsdk.xe.yw.yw.lq.lq(received::add);
        bridge.call(163102, new lq(5), Void.class);
        bridge.call(163101, new lq(5), Void.class);
        // Only 163101 forwards, so the list holds one 5, not two.
        assertEquals(List.of(5), received);
        assertNull(new com.bytedance.sdk.openadsdk.xe.yw.yw.lq.lq(null).call(163101, new lq(5), Void.class));
    }

    @Test
    public void playAgainBridgeReportsTheConditionToTheCaller() {
        final Bundle condition = new Bundle();
        // Records the method id it is called with and the Bundle at index 0 of the values the
        // bridge sends back through it.
        Bridge caller = new Bridge() {
            @Override
            public <T> T call(int method, ValueSet values, Class<T> returnType) {
                received.add(method);
                received.add(values.objectValue(0, Bundle.class));
                return null;
            }

            @Override
            public ValueSet values() {
                return lq.yw;
            }
        };
        // The listener records the type, then answers at once through the callback it was given,
        // passing the prepared Bundle.
        Bridge bridge = new com.bytedance.sdk.openadsdk.vd.yw.yw.yw.lq((type, callback) -> {
            received.add(type);
            callback.onCondition(condition);
        });
        bridge.call(122100, new lq(2, caller), Void.class);
        assertTrue(received.isEmpty());
        bridge.call(122101, new lq(2, caller), Void.class);
        // The order shows the chain: type 2 reached the listener, then its onCondition made the
        // bridge call the caller with the CONDITION id and that same Bundle.
        assertEquals(List.of(2, com.bytedance.sdk.openadsdk.l.yw.yw.yw.yw.yw.CONDITION, condition), received);
        assertNull(new com.bytedance.sdk.openadsdk.vd.yw.yw.yw.lq(null).call(122101, new lq(2, caller), Void.class));
    }
}
