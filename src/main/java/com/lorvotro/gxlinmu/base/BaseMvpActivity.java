/*
 * Adds a presenter to BaseActivity. The presenter is created in onCreate after super, so the
 * layout is already inflated and bound, and it is attached to this activity as its view. In
 * onDestroy it is detached and dropped. createPresenter may return null, in which case nothing is
 * attached.
 */
package com.lorvotro.gxlinmu.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.base.mvp.BasePresenter;
import com.lorvotro.gxlinmu.base.mvp.IBaseView;
import com.lorvotro.gxlinmu.utils.ToastUtil;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the view bindings are already cleared when the presenter
        // is detached.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onError(Object tag, String errorMsg) {
        // Empty error messages are ignored; any other message is toasted.
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtil.showShort(errorMsg);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
