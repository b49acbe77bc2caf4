/*
 * Fragment counterpart of the MVP activity base. The presenter is created and attached in onCreate
 * and detached in onDestroy, while the reference itself is kept.
 */
package com.lorvotro.gxlinmu.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.base.mvp.BasePresenter;
import com.lorvotro.gxlinmu.base.mvp.IBaseView;
import com.lorvotro.gxlinmu.utils.ToastUtil;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IBaseView {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the presenter is attached before any views are
        // bound and must not touch them yet.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onError(Object tag, String errorMsg) {
        // Shows non-empty errors as a short toast and ignores empty ones.
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtil.showShort(errorMsg);
    }

}
