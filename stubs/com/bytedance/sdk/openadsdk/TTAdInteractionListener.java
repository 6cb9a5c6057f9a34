// Stand-in for the Pangle ad SDK (not served): an ad's interaction events.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int id, Map extra);
}
