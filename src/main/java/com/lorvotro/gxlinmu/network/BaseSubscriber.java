/*
 * RxJava 1 Subscriber that hands results to an ApiCallBack as JSON strings. When it is given a
 * url, each successful result is also cached in MySharedPreference under that url. On a
 * disconnected-network error, a cached string for the same key is replayed through onSuccessful
 * instead of failing. The read and write sides build the key the same way, so a cache hit depends
 * on the same url and isUserInfo flag being used for both.
 */
package com.lorvotro.gxlinmu.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.UserManager;

import rx.Subscriber;

public class BaseSubscriber extends Subscriber {
    private ApiCallBack callBack;
    private String url;
    /**
     * When true, cache keys are prefixed with the login id and an underscore, so login 42 with url
     * api/x uses key 42_api/x and each user gets separate cached results.
     */
    private boolean isUserInfo;

    public BaseSubscriber(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    public BaseSubscriber(ApiCallBack callBack, String url, boolean isUserInfo) {
        this.callBack = callBack;
        this.url = url;
        this.isUserInfo = isUserInfo;
    }

    /**
     * Leaves callBack null, so every event is dropped until setCallBack is called.
     */
    public BaseSubscriber() {

    }

    public void setCallBack(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompleted() {
        // Completion only unsubscribes; a stream that completes without emitting never calls the
        // callback.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            String failContent = NetWorkUtils.getHttpExceptionMsg(e);
            if (TextUtils.isEmpty(failContent)) {
                failContent = "";
            }
            // 断网时使用缓存的结果
            if (url != null && url.length() > 0 && failContent.contains("网络断开,请连接网络!")) {
                String result;
                if (isUserInfo) {
                    result = (String) MySharedPreference.get(UserManager.getInstance().getLoginId() + "_" + this.url, "");
                } else {
                    result = (String) MySharedPreference.get(this.url, "");
                }
                // An empty cached value falls through to onFailed with the original message.
                if (!TextUtils.isEmpty(result)) {
                    callBack.onSuccessful(result);
                    return;
                }
            }
            callBack.onFailed(failContent);
        }
    }

    @Override
    public void onNext(Object o) {
        if (callBack == null) return;
        // A null item reports a generic server error instead of success.
        if (o != null) {
            String result = new Gson().toJson(o);
            // The cache is written before onSuccessful, so a later offline call can replay it; a
            // null or empty url turns caching off.
            if (url != null && url.length() > 0) {
                if (isUserInfo) {
                    MySharedPreference.put(UserManager.getInstance().getLoginId() + "_" + this.url, result);
                } else {
                    MySharedPreference.put(this.url, result);
                }
            }
            callBack.onSuccessful(result);
        } else {
            callBack.onFailed("服务器异常，稍后重试");
        }
    }

}
