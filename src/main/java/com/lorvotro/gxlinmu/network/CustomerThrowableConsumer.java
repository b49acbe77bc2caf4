package com.lorvotro.gxlinmu.network;

import android.util.Log;

import com.lorvotro.gxlinmu.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class CustomerThrowableConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        // getHttpExceptionMsg runs once here, so its file log entry and any 401 broadcast
        // happen once.
        String msg = NetWorkUtils.getHttpExceptionMsg(throwable);
        Log.e("AcceptError", msg);
        ToastUtil.showShort(msg);
    }
}
