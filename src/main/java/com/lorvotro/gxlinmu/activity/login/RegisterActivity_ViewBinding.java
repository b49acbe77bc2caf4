/*
 * Connects RegisterActivity's annotated fields to views in its layout and hooks the clickable
 * views to its onViewClicked. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Four views get debouncing click listeners that all
 * forward to the same onViewClicked, which tells them apart by id. unbind undoes all of this and
 * may run only once.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them, including the login link and
   * register button, which have no field in the activity.
   */
  private View btnYzmView;

  private View ivEyeView;

  private View tvToLoginView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtShenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_shenfenzheng, "field 'mEtShenfenzheng'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // btn_yzm is both a field and a click target, so one lookup fills btnYzm, with castView
    // checking the type, and also receives the listener.
    View view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    btnYzmView = view;
    // The debouncing listener ignores a rapid second tap, so a quick double tap on the code button
    // triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", CheckedImageLayout.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_login and btn_register are only click targets; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.etUserName = null;
    target.etYanzhengma = null;
    target.mEtPhone = null;
    target.mEtShenfenzheng = null;
    target.mEtPassword = null;
    target.btnYzm = null;
    target.ivEye = null;

    // Listeners are removed so the views stop holding a reference back to the activity.
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
