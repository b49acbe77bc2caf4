/*
 * Declares RxCache providers: each takes the network Observable that loads fresh data plus an
 * eviction argument, and RxCache answers either from its persisted record or from that loader.
 * ProviderKey strings, not method names, identify the stored records.
 */
package com.lorvotro.gxlinmu.cache;

import com.lorvotro.gxlinmu.activity.main.search.bean.GeoRespBean;
import com.lorvotro.gxlinmu.modle.BasicsCodeResponse;
import com.lorvotro.gxlinmu.modle.DynamicFormMenu;
import com.lorvotro.gxlinmu.modle.XzcodeResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.ProviderKey;

public interface CacheProviders {
    /**
     * Records here are kept per DynamicKeyGroup, so each coordinate pair has its own entry and
     * eviction touches only that pair.
     */
    @ProviderKey("getGeoCoder")
    Observable<GeoRespBean> getGeoCoder(Observable<GeoRespBean> geoBeanObservable,
                                        DynamicKeyGroup dynamicKeyGroup,
                                        EvictDynamicKeyGroup evictDynamicKeyGroup);

    @ProviderKey("getXzCodeAll")
    Observable<XzcodeResponse> getXzCodeAll(Observable<XzcodeResponse> xzcodeResponse, EvictProvider evictProvider);

    @ProviderKey("getDynamicForm")
    Observable<DynamicFormMenu> getDynamicFormMenu(Observable<DynamicFormMenu> formMenuObservable, EvictProvider evictProvider);

    @ProviderKey("getAllBasicsCode")
    Observable<BasicsCodeResponse> getAllBasicsCode(Observable<BasicsCodeResponse> formMenuObservable, EvictProvider evictProvider);
}
