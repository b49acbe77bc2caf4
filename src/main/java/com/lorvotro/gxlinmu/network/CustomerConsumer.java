/*
 * RxJava 2 Consumer that, like BaseSubscriber.onNext but without caching, serializes each item
 * with Gson and passes the JSON to onSuccessful. A null item is reported as a generic server
 * error, and a null callback drops items silently.
 */
package com.lorvotro.gxlinmu.network;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

public class CustomerConsumer<T> implements Consumer<T> {
    private ApiCallBack callBack;

    public CustomerConsumer(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void accept(T t) {
        if (callBack == null) return;
        if (t != null) {
            String result = new Gson().toJson(t);
            callBack.onSuccessful(result);
        } else {
            callBack.onFailed("服务器异常，稍后重试");
        }
    }
}
