/*
 * Retrofit interface whose one GET takes the full relative path and query as a @Url argument.
 */
package com.lorvotro.gxlinmu.cache;

import com.lorvotro.gxlinmu.activity.main.search.bean.GeoRespBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TianDiTuRestApi {

    @GET
    Observable<GeoRespBean> getGeoCoder(@Url String url);
}
