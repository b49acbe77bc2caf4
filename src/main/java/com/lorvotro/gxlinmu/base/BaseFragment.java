/*
 * Base for fragments that inflates the subclass layout only once and keeps that root view across
 * view re-creations. It binds ButterKnife on every onCreateView and unbinds in onDestroyView. It
 * also keeps the host as a BaseActivity, owns a separate loading dialog, and disposes its
 * disposable on pause.
 */
package com.lorvotro.gxlinmu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.cache.Repository;
import com.lorvotro.gxlinmu.view.CommonLoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {

    protected View mRoot;
    protected BaseActivity mActivity;
    protected Unbinder mUnBinder;
    protected Disposable disposable = Disposables.empty();

    public Repository getRepository() {
        // Throws NullPointerException when called while the fragment is not attached.
        return ((BaseApplication) Objects.requireNonNull(getActivity()).getApplicationContext()).getRepository();
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {
            int layoutId = getContentLayoutId();
            mRoot = inflater.inflate(layoutId, container, false);
        } else {
            // On re-creation the kept root may still sit in its old container; a view can have
            // only one parent, so it is detached before being returned.
            if (mRoot.getParent() != null) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
        }
        // Runs on every call, not just the first, because onDestroyView unbinds and the reused
        // root needs fresh bindings.
        mUnBinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroyView();
    }


    protected abstract int getContentLayoutId();


    private CommonLoadingDialog dialogLoading;

    protected void showLoadingDialog(String hint) {
        if (dialogLoading == null) {
            // Built from getContext, so this must only be called while the fragment is attached.
            dialogLoading = new CommonLoadingDialog(getContext());
        }
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        dialogLoading.setCancelable(false);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.show(hint);
    }

    protected void dismissLoadingDialog(){
        if (dialogLoading!=null&&dialogLoading.isShowing()){
            dialogLoading.dismiss();
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        if (disposable!=null){
            disposable.dispose();
        }
    }
}
