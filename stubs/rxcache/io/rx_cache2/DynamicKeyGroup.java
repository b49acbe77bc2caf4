// Stand-in for RxCache 2 (io.rx_cache2, not served): DynamicKeyGroup.
package io.rx_cache2;

/**
 * Splits a provider's records by a key and a group, e.g. (lat, lng).
 */
public class DynamicKeyGroup {
    private final Object dynamicKey;
    private final Object group;

    public DynamicKeyGroup(Object dynamicKey, Object group) {
        this.dynamicKey = dynamicKey;
        this.group = group;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }

    public Object getGroup() {
        return group;
    }
}
