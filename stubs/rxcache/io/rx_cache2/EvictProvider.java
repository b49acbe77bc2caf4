// Stand-in for RxCache 2 (io.rx_cache2, not served): EvictProvider.
package io.rx_cache2;

/**
 * When evict is true the provider loads fresh data instead of serving what is kept, and replaces
 * every record of the provider with it.
 */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
