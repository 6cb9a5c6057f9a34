// Stand-in for the Pangle ad SDK (not served): the call protocol between the SDK and its wrappers.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int method, ValueSet valueSet, Class<T> returnType);

    ValueSet values();
}
