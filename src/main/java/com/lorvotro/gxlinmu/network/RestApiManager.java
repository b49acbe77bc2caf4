/*
 * Sends multipart file uploads through a lazily created singleton. Each call builds its service
 * from RetrofitUtils with a 600 second timeout and a fixed upload path. Requests run on a new
 * background thread, and results reach the ApiCallBack on the Android main thread through
 * BaseSubscriber.
 */
package com.lorvotro.gxlinmu.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit
 * 网络请求封装
 */

public class RestApiManager {

    private static RestApiManager mInstance;
    //同步锁
    private static final Object mLock = new Object();

    //获取当前的单例对象
    public static RestApiManager getInstance() {
        //保证了单例创建的顺序正确性
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new RestApiManager();
            }
            return mInstance;
        }
    }

    public void uploadFile(MultipartBody.Part file, final ApiCallBack apiCallBack) {
        // Any timeout other than 100 selects RetrofitUtils' shared task instance, so this base URL
        // and timeout take effect only if that instance has not been built yet.
        Retrofit retrofit = RetrofitUtils.newInstance("http://203.0.113.10:9002/", 600);
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<Object> observable = apiService.uploadFile(file, "public/api/v1/common/upload");
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(apiCallBack));
    }

    public void uploadFileBodyMap(MultipartBody.Part file, Map<String, RequestBody> requestBodyMap, final ApiCallBack apiCallBack) {
        Retrofit retrofit = RetrofitUtils.newInstance("http://203.0.113.10:9002/", 600);
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<Object> observable = apiService.uploadFileBodyMap(file, "public/api/v1/common/upload", requestBodyMap);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(apiCallBack));
    }
}
