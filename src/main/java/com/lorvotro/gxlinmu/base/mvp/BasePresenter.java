package com.lorvotro.gxlinmu.base.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base presenter holding its model (created once by createModule) and a weak reference to the
 * attached view, so a destroyed screen is not kept alive by a pending request.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {

    private WeakReference<V> viewRef;
    private M module;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        if (module == null) {
            module = createModule();
        }
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * The attached view, or null after detachView.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public M getModule() {
        if (module == null) {
            module = createModule();
        }
        return module;
    }

    /**
     * The attached view's Context, or null when no view is attached.
     */
    public Context getContext() {
        V view = getView();
        return view == null ? null : view.getContext();
    }

    public void showLoading() {
        V view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public void dismissLoading() {
        V view = getView();
        if (view != null) {
            view.dismissLoading();
        }
    }

    protected abstract M createModule();
}
