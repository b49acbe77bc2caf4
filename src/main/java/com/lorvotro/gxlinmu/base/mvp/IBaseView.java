/*
 * View contract: show or hide loading, report errors with a flag, supply a Context.
 */
package com.lorvotro.gxlinmu.base.mvp;

import android.content.Context;

public interface IBaseView {
    void showLoading();

    void dismissLoading();

    void onError(Object flag, String msg);

    Context getContext();
}
