// Stand-in for RxCache 2 (io.rx_cache2, not served): EvictDynamicKeyGroup.
package io.rx_cache2;

/**
 * Like {@link EvictProvider}, but replaces only the record of the call's {@link DynamicKeyGroup}.
 */
public class EvictDynamicKeyGroup extends EvictProvider {

    public EvictDynamicKeyGroup(boolean evict) {
        super(evict);
    }
}
