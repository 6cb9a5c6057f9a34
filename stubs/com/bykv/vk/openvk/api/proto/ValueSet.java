// Stand-in for the Pangle ad SDK (not served): the values carried by a Bridge call, by slot.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
