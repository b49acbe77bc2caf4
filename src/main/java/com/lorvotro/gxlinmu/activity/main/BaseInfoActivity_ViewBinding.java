/*
 * Connects BaseInfoActivity to the views of its inflated layout. The constructor looks up each
 * required view by resource id and writes it into the matching activity field. It also attaches a
 * debouncing click listener to 25 of those views, and every one forwards to the activity's single
 * onViewClicked handler. The views that get a listener are also kept in private fields here, so
 * unbind can detach them later. unbind nulls every activity field and every kept view, and may be
 * called only once per binding.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Handed to the caller as an Unbinder, so releasing every view reference needs only the unbind
 * call and no knowledge of the individual fields.
 */
public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which is how a second unbind is detected.
   * The listeners capture the constructor parameter, not this field, so clearing this field alone
   * would not release the activity.
   */
  private BaseInfoActivity target;

  /**
   * One field per view that received a click listener, 25 in all, held so unbind can call
   * setOnClickListener(null) on each. Views bound only for their content need no entry here. The
   * rl_ and btn_ views are never stored on the activity, so these fields are the only references
   * kept to them.
   */
  private View viewLlLeft;
  private View viewTvCfqxq;
  private View viewTvCfqxz;
  private View viewTvGxqx;
  private View viewTvSheng;
  private View viewTvShi;
  private View viewTvXian;
  private View viewTvXiang;
  private View viewEtGlzysj;
  private View viewRlLmqs;
  private View viewRlLmqy;
  private View viewRlLz;
  private View viewRlYssz;
  private View viewRlLingzu;
  private View viewRlCflx;
  private View viewBtnNext;
  private View viewBtnDong;
  private View viewBtnNan;
  private View viewBtnXi;
  private View viewBtnBei;
  private View viewRlGxfs;
  private View viewRlYjfs;
  private View viewRlCflxZi;
  private View viewRlLzZi;
  private View viewRlYsszZi;

  /**
   * Binds against the window's decor view, so every id below is searched in the full window
   * hierarchy. Call it only after the content view has been set, or the required-view lookups will
   * fail.
   */
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener created below captures it, so the views keep
   * the activity reachable until unbind removes the listeners. Lookups run in source order, and a
   * missing or wrongly typed view throws at once. That leaves the earlier assignments in place and
   * the later ones undone, and no Unbinder is returned.
   */
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each click-bound view is fetched into it once, optionally cast into
    // an activity field, remembered in its own field and given a listener, before the next lookup
    // overwrites it.
    View view;
    // The description string goes into the exception message when ll_left is absent, naming both
    // the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    // castView checks the already-found view against LinearLayout and throws with the field
    // description on a mismatch, so a change to this view's type in the layout surfaces here
    // during binding.
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable step it posts to the view has run. A fast double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards the clicked view to the same method, so
        // onViewClicked must tell the sources apart from the View it receives. A new click target
        // also needs its case handled there.
        target.onViewClicked(p0);
      }
    });
    // Views bound only for their content use findRequiredViewAsType, which does the lookup and the
    // type check in one call and keeps no reference in this class. For these views, unbind only
    // has to null the activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCflxZi = Utils.findRequiredViewAsType(source, R.id.tv_cflx_zi, "field 'tvCflxZi'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.tvZjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tvZjhm'", EditText.class);
    target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", EditText.class);
    target.etLqzh = Utils.findRequiredViewAsType(source, R.id.et_lqzh, "field 'etLqzh'", EditText.class);
    target.etZdh = Utils.findRequiredViewAsType(source, R.id.et_zdh, "field 'etZdh'", EditText.class);
    target.etLchxz = Utils.findRequiredViewAsType(source, R.id.et_lchxz, "field 'etLchxz'", EditText.class);
    target.etLbhc = Utils.findRequiredViewAsType(source, R.id.et_lbhc, "field 'etLbhc'", EditText.class);
    target.etGqhz = Utils.findRequiredViewAsType(source, R.id.et_gqhz, "field 'etGqhz'", EditText.class);
    target.etXb = Utils.findRequiredViewAsType(source, R.id.et_xb, "field 'etXb'", EditText.class);
    target.tvXdm = Utils.findRequiredViewAsType(source, R.id.tv_xdm, "field 'tvXdm'", EditText.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", EditText.class);
    target.tvNz = Utils.findRequiredViewAsType(source, R.id.tv_nz, "field 'tvNz'", EditText.class);
    target.etXz = Utils.findRequiredViewAsType(source, R.id.et_xz, "field 'etXz'", EditText.class);
    target.tvBeizhi = Utils.findRequiredViewAsType(source, R.id.tv_beizhi, "field 'tvBeizhi'", EditText.class);
    target.etDongX = Utils.findRequiredViewAsType(source, R.id.et_dong_x, "field 'etDongX'", EditText.class);
    target.etDongY = Utils.findRequiredViewAsType(source, R.id.et_dong_y, "field 'etDongY'", EditText.class);
    target.etNanX = Utils.findRequiredViewAsType(source, R.id.et_nan_x, "field 'etNanX'", EditText.class);
    target.etNanY = Utils.findRequiredViewAsType(source, R.id.et_nan_y, "field 'etNanY'", EditText.class);
    target.etXiX = Utils.findRequiredViewAsType(source, R.id.et_xi_x, "field 'etXiX'", EditText.class);
    target.etXiY = Utils.findRequiredViewAsType(source, R.id.et_xi_y, "field 'etXiY'", EditText.class);
    target.etBeiX = Utils.findRequiredViewAsType(source, R.id.et_bei_x, "field 'etBeiX'", EditText.class);
    target.etBeiY = Utils.findRequiredViewAsType(source, R.id.et_bei_y, "field 'etBeiY'", EditText.class);
    target.tvLmqs = Utils.findRequiredViewAsType(source, R.id.tv_lmqs, "field 'tvLmqs'", TextView.class);
    target.tvLmqy = Utils.findRequiredViewAsType(source, R.id.tv_lmqy, "field 'tvLmqy'", TextView.class);
    target.tvLz = Utils.findRequiredViewAsType(source, R.id.tv_lz, "field 'tvLz'", TextView.class);
    target.tvLzZi = Utils.findRequiredViewAsType(source, R.id.tv_lz_zi, "field 'tvLzZi'", TextView.class);
    target.tvYssz = Utils.findRequiredViewAsType(source, R.id.tv_yssz, "field 'tvYssz'", TextView.class);
    target.tvYsszZi = Utils.findRequiredViewAsType(source, R.id.tv_yssz_zi, "field 'tvYsszZi'", TextView.class);
    target.tvLingzu = Utils.findRequiredViewAsType(source, R.id.tv_lingzu, "field 'tvLingzu'", TextView.class);
    target.etXbxj = Utils.findRequiredViewAsType(source, R.id.et_xbxj, "field 'etXbxj'", EditText.class);
    target.etYbd = Utils.findRequiredViewAsType(source, R.id.et_ybd, "field 'etYbd'", EditText.class);
    target.tvCflx = Utils.findRequiredViewAsType(source, R.id.tv_cflx, "field 'tvCflx'", TextView.class);
    target.etXjqd = Utils.findRequiredViewAsType(source, R.id.et_xjqd, "field 'etXjqd'", EditText.class);
    target.etZsqd = Utils.findRequiredViewAsType(source, R.id.et_zsqd, "field 'etZsqd'", EditText.class);
    target.etCfmj = Utils.findRequiredViewAsType(source, R.id.et_cfmj, "field 'etCfmj'", EditText.class);
    // Same find, cast, remember and listen sequence as ll_left: the activity gets this view as a
    // field, and its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cfqxq, "field 'tvCfqxq' and method 'onViewClicked'");
    target.tvCfqxq = Utils.castView(view, R.id.tv_cfqxq, "field 'tvCfqxq'", TextView.class);
    viewTvCfqxq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfqxz, "field 'tvCfqxz' and method 'onViewClicked'");
    target.tvCfqxz = Utils.castView(view, R.id.tv_cfqxz, "field 'tvCfqxz'", TextView.class);
    viewTvCfqxz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGxfs = Utils.findRequiredViewAsType(source, R.id.tv_gxfs, "field 'tvGxfs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gxqx, "field 'tvGxqx' and method 'onViewClicked'");
    target.tvGxqx = Utils.castView(view, R.id.tv_gxqx, "field 'tvGxqx'", TextView.class);
    viewTvGxqx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGxmj = Utils.findRequiredViewAsType(source, R.id.et_gxmj, "field 'etGxmj'", EditText.class);
    target.etGxzs = Utils.findRequiredViewAsType(source, R.id.et_gxzs, "field 'etGxzs'", EditText.class);
    target.etGxsz = Utils.findRequiredViewAsType(source, R.id.et_gxsz, "field 'etGxsz'", EditText.class);
    target.tvYjfs = Utils.findRequiredViewAsType(source, R.id.tv_yjfs, "field 'tvYjfs'", TextView.class);
    target.rlYjdz = Utils.findRequiredViewAsType(source, R.id.rl_yjdz, "field 'rlYjdz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    viewTvSheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    viewTvShi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xian, "field 'tvXian' and method 'onViewClicked'");
    target.tvXian = Utils.castView(view, R.id.tv_xian, "field 'tvXian'", TextView.class);
    viewTvXian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiang, "field 'tvXiang' and method 'onViewClicked'");
    target.tvXiang = Utils.castView(view, R.id.tv_xiang, "field 'tvXiang'", TextView.class);
    viewTvXiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXiang = Utils.findRequiredViewAsType(source, R.id.ll_xiang, "field 'llXiang'", LinearLayout.class);
    target.lyPiwen = Utils.findRequiredViewAsType(source, R.id.ly_piwen, "field 'lyPiwen'", LinearLayout.class);
    target.etPiwenWenhao = Utils.findRequiredViewAsType(source, R.id.et_piwen_wenhao, "field 'etPiwenWenhao'", EditText.class);
    target.etPiwenWjm = Utils.findRequiredViewAsType(source, R.id.et_piwen_wjm, "field 'etPiwenWjm'", EditText.class);
    target.tvGpsDong = Utils.findRequiredViewAsType(source, R.id.tv_gps_dong, "field 'tvGpsDong'", TextView.class);
    target.tvGpsXi = Utils.findRequiredViewAsType(source, R.id.tv_gps_xi, "field 'tvGpsXi'", TextView.class);
    target.tvGpsNan = Utils.findRequiredViewAsType(source, R.id.tv_gps_nan, "field 'tvGpsNan'", TextView.class);
    target.tvGpsBei = Utils.findRequiredViewAsType(source, R.id.tv_gps_bei, "field 'tvGpsBei'", TextView.class);
    target.etCfmjMu = Utils.findRequiredViewAsType(source, R.id.et_cfmj_mu, "field 'etCfmjMu'", EditText.class);
    target.etGxmjMu = Utils.findRequiredViewAsType(source, R.id.et_gxmj_mu, "field 'etGxmjMu'", EditText.class);
    target.etLxdz = Utils.findRequiredViewAsType(source, R.id.et_lxdz, "field 'etLxdz'", EditText.class);
    target.tvSjrxm = Utils.findRequiredViewAsType(source, R.id.tv_sjrxm, "field 'tvSjrxm'", EditText.class);
    target.tvSjrsj = Utils.findRequiredViewAsType(source, R.id.tv_sjrsj, "field 'tvSjrsj'", EditText.class);
    target.tvYjdz = Utils.findRequiredViewAsType(source, R.id.tv_yjdz, "field 'tvYjdz'", EditText.class);
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb'", EditText.class);
    // et_glzysj is requested as a TextView, and that check passes for an EditText as well because
    // EditText extends TextView. Its clicks go to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.et_glzysj, "field 'etGlzysj' and method 'onViewClicked'");
    target.etGlzysj = Utils.castView(view, R.id.et_glzysj, "field 'etGlzysj'", TextView.class);
    viewEtGlzysj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    // From here on, views get a click listener only. The description names just the method, no
    // activity field is written, and the private field is the only reference kept to each view.
    view = Utils.findRequiredView(source, R.id.rl_lmqs, "method 'onViewClicked'");
    viewRlLmqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lmqy, "method 'onViewClicked'");
    viewRlLmqy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lz, "method 'onViewClicked'");
    viewRlLz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yssz, "method 'onViewClicked'");
    viewRlYssz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lingzu, "method 'onViewClicked'");
    viewRlLingzu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cflx, "method 'onViewClicked'");
    viewRlCflx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next shares the common handler, and nothing here sets it apart from the other click
    // targets except its id.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four btn_ views below each register the same forwarding listener. The handler learns
    // which one fired only through the View argument.
    view = Utils.findRequiredView(source, R.id.btn_dong, "method 'onViewClicked'");
    viewBtnDong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nan, "method 'onViewClicked'");
    viewBtnNan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xi, "method 'onViewClicked'");
    viewBtnXi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bei, "method 'onViewClicked'");
    viewBtnBei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gxfs, "method 'onViewClicked'");
    viewRlGxfs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yjfs, "method 'onViewClicked'");
    viewRlYjfs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_cflx_zi, rl_lz_zi and rl_yssz_zi are the last click targets. A click target added after
    // them also needs a field above and a matching detach in unbind, or its listener would keep
    // the activity reachable after unbinding.
    view = Utils.findRequiredView(source, R.id.rl_cflx_zi, "method 'onViewClicked'");
    viewRlCflxZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lz_zi, "method 'onViewClicked'");
    viewRlLzZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yssz_zi, "method 'onViewClicked'");
    viewRlYsszZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. It must run at most once, and afterwards every bound field of the
   * activity reads null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the method can test and clear the field and still have the activity at
    // hand to null its fields.
    BaseInfoActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported instead
    // of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call still reports
    // the binding as cleared.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on. Code that reads these fields afterwards gets null.
    target.llLeft = null;
    target.tvTitle = null;
    target.tvCflxZi = null;
    target.etXm = null;
    target.tvZjhm = null;
    target.tvSjh = null;
    target.etLqzh = null;
    target.etZdh = null;
    target.etLchxz = null;
    target.etLbhc = null;
    target.etGqhz = null;
    target.etXb = null;
    target.tvXdm = null;
    target.etDz = null;
    target.tvNz = null;
    target.etXz = null;
    target.tvBeizhi = null;
    target.etDongX = null;
    target.etDongY = null;
    target.etNanX = null;
    target.etNanY = null;
    target.etXiX = null;
    target.etXiY = null;
    target.etBeiX = null;
    target.etBeiY = null;
    target.tvLmqs = null;
    target.tvLmqy = null;
    target.tvLz = null;
    target.tvLzZi = null;
    target.tvYssz = null;
    target.tvYsszZi = null;
    target.tvLingzu = null;
    target.etXbxj = null;
    target.etYbd = null;
    target.tvCflx = null;
    target.etXjqd = null;
    target.etZsqd = null;
    target.etCfmj = null;
    target.tvCfqxq = null;
    target.tvCfqxz = null;
    target.tvGxfs = null;
    target.tvGxqx = null;
    target.etGxmj = null;
    target.etGxzs = null;
    target.etGxsz = null;
    target.tvYjfs = null;
    target.rlYjdz = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvXian = null;
    target.tvXiang = null;
    target.llXiang = null;
    target.lyPiwen = null;
    target.etPiwenWenhao = null;
    target.etPiwenWjm = null;
    target.tvGpsDong = null;
    target.tvGpsXi = null;
    target.tvGpsNan = null;
    target.tvGpsBei = null;
    target.etCfmjMu = null;
    target.etGxmjMu = null;
    target.etLxdz = null;
    target.tvSjrxm = null;
    target.tvSjrsj = null;
    target.tvYjdz = null;
    target.tvYb = null;
    target.etGlzysj = null;
    target.etBeizhu = null;

    // Removing the listener matters more than dropping the field. Each anonymous listener holds
    // the activity, so a view that outlived the binding would otherwise keep the activity alive
    // and could still call onViewClicked.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvCfqxq.setOnClickListener(null);
    viewTvCfqxq = null;
    viewTvCfqxz.setOnClickListener(null);
    viewTvCfqxz = null;
    viewTvGxqx.setOnClickListener(null);
    viewTvGxqx = null;
    viewTvSheng.setOnClickListener(null);
    viewTvSheng = null;
    viewTvShi.setOnClickListener(null);
    viewTvShi = null;
    viewTvXian.setOnClickListener(null);
    viewTvXian = null;
    viewTvXiang.setOnClickListener(null);
    viewTvXiang = null;
    viewEtGlzysj.setOnClickListener(null);
    viewEtGlzysj = null;
    viewRlLmqs.setOnClickListener(null);
    viewRlLmqs = null;
    viewRlLmqy.setOnClickListener(null);
    viewRlLmqy = null;
    viewRlLz.setOnClickListener(null);
    viewRlLz = null;
    viewRlYssz.setOnClickListener(null);
    viewRlYssz = null;
    viewRlLingzu.setOnClickListener(null);
    viewRlLingzu = null;
    viewRlCflx.setOnClickListener(null);
    viewRlCflx = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnDong.setOnClickListener(null);
    viewBtnDong = null;
    viewBtnNan.setOnClickListener(null);
    viewBtnNan = null;
    viewBtnXi.setOnClickListener(null);
    viewBtnXi = null;
    viewBtnBei.setOnClickListener(null);
    viewBtnBei = null;
    viewRlGxfs.setOnClickListener(null);
    viewRlGxfs = null;
    viewRlYjfs.setOnClickListener(null);
    viewRlYjfs = null;
    viewRlCflxZi.setOnClickListener(null);
    viewRlCflxZi = null;
    viewRlLzZi.setOnClickListener(null);
    viewRlLzZi = null;
    // Last of the 25 detach pairs. The set detached here must match the set assigned in the
    // constructor one to one, or a view left out here keeps its listener after unbind.
    viewRlYsszZi.setOnClickListener(null);
    viewRlYsszZi = null;
  }
}
