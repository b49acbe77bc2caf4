package com.lorvotro.gxlinmu.network;

import android.util.Log;

import com.lorvotro.gxlinmu.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class CustomerThrowableConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        // getHttpExceptionMsg runs twice here, so its file log entry and any 401 broadcast also
        // happen twice.
        Log.e("AcceptError", NetWorkUtils.getHttpExceptionMsg(throwable));
        ToastUtil.showShort(NetWorkUtils.getHttpExceptionMsg(throwable));
    }
}
