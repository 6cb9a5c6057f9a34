// Stand-in for the Pangle ad SDK (not served): a ValueSet holding its values by slot, with the
// shared empty set yw.
package com.bykv.yw.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class lq implements ValueSet {

    public static final ValueSet yw = new lq();

    private final Object[] values;

    public lq(Object... values) {
        this.values = values;
    }

    @Override
    public int intValue(int key) {
        Integer value = objectValue(key, Integer.class);
        return value == null ? 0 : value;
    }

    @Override
    public <T> T objectValue(int key, Class<T> type) {
        return key < values.length && type.isInstance(values[key]) ? type.cast(values[key]) : null;
    }
}
