/*
 * Sends the login request, posting the serialized body to "login" in password mode or to
 * "login/byCode" otherwise, and hands the outcome to BaseSubscriber wrapping the caller's
 * callback.
 */
package com.lorvotro.gxlinmu.activity.login;

import com.lorvotro.gxlinmu.modle.LoginRequestBody;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.ApiService;
import com.lorvotro.gxlinmu.network.BaseSubscriber;
import com.lorvotro.gxlinmu.network.RequestBodyUtil;
import com.lorvotro.gxlinmu.network.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {

    @Override
    public void loginUser(LoginRequestBody loginRequestBody, ApiCallBack callBack) {
        String url = "login";
        if (!loginRequestBody.isMmModel()) {
            url = "login/byCode";
        }
        // The request runs on a fresh thread wherever subscribeOn is placed in the chain, while
        // observeOn delivers results on the main thread so callbacks can touch views.
        RetrofitUtils.newInstance("http://203.0.113.10:9002/")
                .create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(loginRequestBody), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
