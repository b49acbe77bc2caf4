/*
 * Fetches geocoder results and code lists through two Retrofit services and wraps each call in an
 * RxCache provider persisted in the given directory. Every getter passes current connectivity as
 * the eviction flag, so online calls reach the network and offline calls return the stored record.
 * Work runs on a new thread and results arrive on the Android main thread.
 */
package com.lorvotro.gxlinmu.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorvotro.gxlinmu.activity.main.search.bean.GeoRespBean;
import com.lorvotro.gxlinmu.modle.BasicsCodeResponse;
import com.lorvotro.gxlinmu.modle.DynamicFormMenu;
import com.lorvotro.gxlinmu.modle.XzcodeResponse;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.MetaDataUtil;
import com.lorvotro.mapview.config.Property;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Repository {
    private final CacheProviders cacheProviders;

    private final RestApi restApi;
    private final TianDiTuRestApi tianDiTuRestApi;

    /**
     * Creates a new instance on every call; nothing here keeps a shared one.
     */
    public static Repository init(Context mContext, File cacheDir) {
        return new Repository(mContext, cacheDir);
    }

    /**
     * The map service gets its own Retrofit with a Gson converter and an RxJava2 adapter, so its
     * methods return Observables. Its base URL comes from the tianDiTuBaseUrl property.
     */
    private Repository(Context context, File cacheDir) {
        // Expired records may be returned when the loader fails, and records are serialised with
        // Gson into cacheDir.
        cacheProviders = new RxCache.Builder()
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(cacheDir, new GsonSpeaker())
                .using(CacheProviders.class);

        restApi = RetrofitUtils.newCacheInstance("http://203.0.113.10:9002/").create(RestApi.class);

        //天地图
        tianDiTuRestApi = new Retrofit.Builder()
                .client(RetrofitUtils.getBuilder(30, null))
                .baseUrl(Property.getProperty(context, "tianDiTuBaseUrl"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(TianDiTuRestApi.class);
    }

    public Observable<GeoRespBean> getGeoCoder(Context context, double lat, double lng) {
        // Example: lat 23.1 and lng 108.3 give postStr={"lon":"108.3","lat":"23.1","ver":"1"},
        // followed by type=geocode and a tk read from the com.tianditu.apikey metadata entry. The
        // leading slash makes Retrofit resolve the path from the base URL's host root.
        String postStr = "/geocoder?postStr={\"lon\":\"" + lng + "\",\"lat\":\"" + lat +
                "\",\"ver\":\"1\"}" + "&type=geocode&tk=" + MetaDataUtil.getValue("com.tianditu.apikey");
        // Connectivity is read when this method runs, not on subscription. When connected, the
        // record for this lat and lng pair is evicted and fetched again.
        return cacheProviders.getGeoCoder(tianDiTuRestApi.getGeoCoder(postStr), new DynamicKeyGroup(lat, lng),
                new EvictDynamicKeyGroup(NetWorkUtils.isNetConnected(context)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps a single record for the whole list, with no dynamic key; the other two getters work
     * the same way.
     */
    public Observable<XzcodeResponse> getXzCodeAll(Context context) {
        return cacheProviders.getXzCodeAll(restApi.getXzCodeAll(), new EvictProvider(NetWorkUtils.isNetConnected(context)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DynamicFormMenu> getDynamicFormMenu(Context context) {
        return cacheProviders.getDynamicFormMenu(restApi.getDynamicFormMenu(), new EvictProvider(NetWorkUtils.isNetConnected(context)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicsCodeResponse> getAllBasicsCode(Context context) {
        return cacheProviders.getAllBasicsCode(restApi.getAllBasicsCode(), new EvictProvider(NetWorkUtils.isNetConnected(context)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
