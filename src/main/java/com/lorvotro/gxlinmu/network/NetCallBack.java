/*
 * Retrofit Callback that routes each outcome to onSuccess or onError using the NetData success
 * flag. A body with success false passes the server's code and message. A missing body, which
 * Retrofit gives for non-2xx HTTP responses, yields -1 with a null message. A transport failure
 * yields -2 with the throwable's message.
 */
package com.lorvotro.gxlinmu.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetCallBack<T extends NetData> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body()!=null && response.body().success) {
            onSuccess(response.body());
        } else {
            if(response.body()!=null){
                onError(response.body().code, response.body().message);
            }else{
                //未知错误
                onError(-1, null);
            }
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        //-2表示网络错误
        onError(-2, t.getMessage());
    }

    /**
     * Called only when a body exists and its success flag is true.
     */
    protected abstract void onSuccess(T t);

    protected abstract void onError(int code, String message);
}
