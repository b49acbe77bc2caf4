/*
 * Retrofit interface for three GET endpoints, resolved against the base URL of the instance made
 * in Repository. Each Observable sends its request only when subscribed.
 */
package com.lorvotro.gxlinmu.cache;

import com.lorvotro.gxlinmu.modle.BasicsCodeResponse;
import com.lorvotro.gxlinmu.modle.DynamicFormMenu;
import com.lorvotro.gxlinmu.modle.XzcodeResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RestApi {

    @GET("public/api/v1/common/xzcode-all")
    Observable<XzcodeResponse> getXzCodeAll();

    //获取多级列表信息
    @GET("public/api/v1/common/dynamicform/menu")
    Observable<DynamicFormMenu> getDynamicFormMenu();

    @GET("public/api/v1/common/jichubm")
    Observable<BasicsCodeResponse> getAllBasicsCode();
}
