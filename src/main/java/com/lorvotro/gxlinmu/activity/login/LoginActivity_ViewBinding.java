/*
 * Connects LoginActivity's view fields and its single click handler to views under a given root.
 * The constructor looks up each id, casts it to the declared type, and gives six clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It also keeps each of those views so
 * unbind can detach its listener later. unbind nulls every injected field and listener, and it can
 * succeed only once.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These references are held separately because tv_register, ll_mm_model and ll_ydm_model have no
   * field in the activity, yet their listeners still have to be removed.
   */
  private View tvLoginClickView;
  private View btnYzmClickView;
  private View ivEyeClickView;
  private View tvRegisterClickView;
  private View llMmModelClickView;
  private View llYdmModelClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with a message naming the
    // field.
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'editUsername'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'editPassword'", EditText.class);
    // Views that have both a field and a click handler are found once, then cast, and the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.lineLink = Utils.findRequiredView(source, R.id.line_link, "field 'lineLink'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    btnYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUser = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llYzm = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llYzm'");
    target.ivJiantouMm = Utils.findRequiredView(source, R.id.iv_jiantou_mm, "field 'ivJiantouMm'");
    target.ivJiantouYzm = Utils.findRequiredView(source, R.id.iv_jiantou_yzm, "field 'ivJiantouYzm'");
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", CheckedImageLayout.class);
    ivEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding is for the click handler only, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mm_model, "method 'onViewClicked'");
    llMmModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ydm_model, "method 'onViewClicked'");
    llYdmModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPassword = null;
    target.tvLogin = null;
    target.llLink = null;
    target.etLink = null;
    target.lineLink = null;
    target.etPhone = null;
    target.etYanzhengma = null;
    target.btnYzm = null;
    target.llUser = null;
    target.llYzm = null;
    target.ivJiantouMm = null;
    target.ivJiantouYzm = null;
    target.ivEye = null;

    // The listeners are removed so these views no longer hold callbacks that reference the
    // activity.
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    btnYzmClickView.setOnClickListener(null);
    btnYzmClickView = null;
    ivEyeClickView.setOnClickListener(null);
    ivEyeClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    llMmModelClickView.setOnClickListener(null);
    llMmModelClickView = null;
    llYdmModelClickView.setOnClickListener(null);
    llYdmModelClickView = null;
  }
}
