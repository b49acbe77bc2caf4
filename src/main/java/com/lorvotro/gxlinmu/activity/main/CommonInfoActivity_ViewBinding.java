/*
 * Finds CommonInfoActivity's views by resource id under a root view, stores them into the
 * activity's fields, and sends clicks on 25 of those views to the activity's single
 * onViewClicked(View). All lookups and listener setup happen at once in the constructor, so the
 * activity's fields are usable as soon as the constructor returns. The only shared state is the
 * target reference plus one View field per clickable view. unbind reverses the binding: it clears
 * the activity's fields and detaches every listener, and it may succeed only once per instance.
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

public class CommonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. unbind sets it to null, so a null value
   * here means the bindings are already cleared.
   */
  private CommonInfoActivity target;

  /**
   * This and the following view* fields exist only so unbind can remove click listeners later. For
   * views such as rl_lmqs, the activity keeps no field of its own, so these are the only
   * references to them.
   */
  private View viewLlLeft;

  private View viewTvZjlx;

  private View viewTvSheng;

  private View viewTvShi;

  private View viewTvXian;

  private View viewTvXiang;

  private View viewTvGxqx;

  private View viewTvCfyt;

  private View viewTvZhengyi;

  private View viewEtGlzysj;

  private View viewBtnBack;

  private View viewRlLmqs;

  private View viewRlLmqy;

  private View viewRlLz;

  private View viewRlLzZi;

  private View viewBtnNext;

  private View viewBtnDong;

  private View viewBtnNan;

  private View viewBtnXi;

  private View viewBtnBei;

  private View viewRlCflx;

  private View viewRlCflxZi;

  private View viewRlGxfs;

  private View viewRlYssz;

  private View viewRlYsszZi;

  /**
   * Uses the window's decor view as the search root. Call it only after the activity's content
   * layout has been set; otherwise each required lookup below finds nothing and construction
   * throws.
   */
  public CommonInfoActivity_ViewBinding(CommonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required": if the layout under source lacks any of these ids,
   * ButterKnife throws an IllegalStateException. The quoted description string, such as "field
   * 'llLeft' and method 'onViewClicked'", names what failed. The steps run in order and stop at
   * the first missing view.
   */
  public CommonInfoActivity_ViewBinding(final CommonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Pattern for a view that is both a field and a click source. It is found once as a plain
    // View, then castView checks that it is a LinearLayout before assigning the field. The same
    // instance is kept in viewLlLeft and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable it posts
    // to the main thread has run. For example, two fast taps on ll_left in the same frame call
    // onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same method, so onViewClicked must tell
        // callers apart by the id of the View it receives.
        target.onViewClicked(p0);
      }
    });
    // Views that are fields but take no clicks use findRequiredViewAsType, which looks up and
    // casts in one step. Nothing is kept here for them, because unbind has no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx' and method 'onViewClicked'");
    target.tvZjlx = Utils.castView(view, R.id.tv_zjlx, "field 'tvZjlx'", TextView.class);
    viewTvZjlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast class decides the required widget type, not the prefix of the field name. tvZjhm,
    // tvSjh, tvXdm, tvNz and tvBeizhi must be EditText (or a subclass) in the layout, or the cast
    // fails with an IllegalStateException.
    target.tvZjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tvZjhm'", EditText.class);
    target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", EditText.class);
    target.etLchxz = Utils.findRequiredViewAsType(source, R.id.et_lchxz, "field 'etLchxz'", EditText.class);
    target.etLbhc = Utils.findRequiredViewAsType(source, R.id.et_lbhc, "field 'etLbhc'", EditText.class);
    target.etGqhz = Utils.findRequiredViewAsType(source, R.id.et_gqhz, "field 'etGqhz'", EditText.class);
    target.etXb = Utils.findRequiredViewAsType(source, R.id.et_xb, "field 'etXb'", EditText.class);
    target.tvXdm = Utils.findRequiredViewAsType(source, R.id.tv_xdm, "field 'tvXdm'", EditText.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", EditText.class);
    target.tvNz = Utils.findRequiredViewAsType(source, R.id.tv_nz, "field 'tvNz'", EditText.class);
    target.etXz = Utils.findRequiredViewAsType(source, R.id.et_xz, "field 'etXz'", EditText.class);
    target.tvBeizhi = Utils.findRequiredViewAsType(source, R.id.tv_beizhi, "field 'tvBeizhi'", EditText.class);
    // Eight EditTexts bound in _x/_y pairs. Each is only stored; none gets a listener here.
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
    target.etZs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'etZs'", EditText.class);
    target.etPjxj = Utils.findRequiredViewAsType(source, R.id.et_pjxj, "field 'etPjxj'", EditText.class);
    target.etPjsg = Utils.findRequiredViewAsType(source, R.id.et_pjsg, "field 'etPjsg'", EditText.class);
    target.etCfxj = Utils.findRequiredViewAsType(source, R.id.et_cfxj, "field 'etCfxj'", EditText.class);
    target.etCfmj = Utils.findRequiredViewAsType(source, R.id.et_cfmj, "field 'etCfmj'", EditText.class);
    // tv_sheng, tv_shi, tv_xian and tv_xiang each follow the field-plus-click pattern. Each gets
    // its own stored reference, so unbind can detach all four separately.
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
    // llXiang is bound as a LinearLayout without a listener. Whatever the activity does with it
    // goes through this field only.
    target.llXiang = Utils.findRequiredViewAsType(source, R.id.ll_xiang, "field 'llXiang'", LinearLayout.class);
    target.tvLz = Utils.findRequiredViewAsType(source, R.id.tv_lz, "field 'tvLz'", TextView.class);
    target.tvLzZi = Utils.findRequiredViewAsType(source, R.id.tv_lz_zi, "field 'tvLzZi'", TextView.class);
    target.tvCflx = Utils.findRequiredViewAsType(source, R.id.tv_cflx, "field 'tvCflx'", TextView.class);
    target.tvCflxZi = Utils.findRequiredViewAsType(source, R.id.tv_cflx_zi, "field 'tvCflxZi'", TextView.class);
    target.etCfmjMu = Utils.findRequiredViewAsType(source, R.id.et_cfmj_mu, "field 'etCfmjMu'", EditText.class);
    target.tvCfqxq = Utils.findRequiredViewAsType(source, R.id.tv_cfqxq, "field 'tvCfqxq'", TextView.class);
    target.tvCfqxz = Utils.findRequiredViewAsType(source, R.id.tv_cfqxz, "field 'tvCfqxz'", TextView.class);
    target.tvGxfs = Utils.findRequiredViewAsType(source, R.id.tv_gxfs, "field 'tvGxfs'", TextView.class);
    // tv_gxqx is a TextView field that also reports clicks to onViewClicked.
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
    target.etGxmjMu = Utils.findRequiredViewAsType(source, R.id.et_gxmj_mu, "field 'etGxmjMu'", EditText.class);
    target.etGxsz = Utils.findRequiredViewAsType(source, R.id.et_gxsz, "field 'etGxsz'", EditText.class);
    // tv_cfyt follows the same field-plus-click pattern.
    view = Utils.findRequiredView(source, R.id.tv_cfyt, "field 'tvCfyt' and method 'onViewClicked'");
    target.tvCfyt = Utils.castView(view, R.id.tv_cfyt, "field 'tvCfyt'", TextView.class);
    viewTvCfyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhengyi_line and rl_zhengyi use findRequiredView without a cast, because their fields accept
    // a plain View. Any widget type with these ids passes, but the ids must still exist.
    target.zhengyi_line = Utils.findRequiredView(source, R.id.zhengyi_line, "field 'zhengyi_line'");
    target.rl_zhengyi = Utils.findRequiredView(source, R.id.rl_zhengyi, "field 'rl_zhengyi'");
    // tv_zhengyi is both a TextView field and a click source, so it is tracked in viewTvZhengyi
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_zhengyi, "field 'tvZhengyi' and method 'onViewClicked'");
    target.tvZhengyi = Utils.castView(view, R.id.tv_zhengyi, "field 'tvZhengyi'", TextView.class);
    viewTvZhengyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_qiangdu through yongtu_line mix plain View fields with two EditTexts. All are lookups
    // only; none is wired for clicks.
    target.ll_qiangdu = Utils.findRequiredView(source, R.id.ll_qiangdu, "field 'll_qiangdu'");
    target.qiangdu_line = Utils.findRequiredView(source, R.id.qiangdu_line, "field 'qiangdu_line'");
    target.etQiangdu = Utils.findRequiredViewAsType(source, R.id.et_qiangdu, "field 'etQiangdu'", EditText.class);
    target.rl_linling = Utils.findRequiredView(source, R.id.rl_linling, "field 'rl_linling'");
    target.linling_line = Utils.findRequiredView(source, R.id.linling_line, "field 'linling_line'");
    target.etLinling = Utils.findRequiredViewAsType(source, R.id.et_linling, "field 'etLinling'", EditText.class);
    target.rl_yongtu = Utils.findRequiredView(source, R.id.rl_yongtu, "field 'rl_yongtu'");
    target.yongtu_line = Utils.findRequiredView(source, R.id.yongtu_line, "field 'yongtu_line'");
    target.tvYssz = Utils.findRequiredViewAsType(source, R.id.tv_yssz, "field 'tvYssz'", TextView.class);
    target.tvYsszZi = Utils.findRequiredViewAsType(source, R.id.tv_yssz_zi, "field 'tvYsszZi'", TextView.class);
    // etGlzysj is cast to TextView, not EditText, and gets a click listener. Any TextView subclass
    // in the layout passes this cast, including an EditText.
    view = Utils.findRequiredView(source, R.id.et_glzysj, "field 'etGlzysj' and method 'onViewClicked'");
    target.etGlzysj = Utils.castView(view, R.id.et_glzysj, "field 'etGlzysj'", TextView.class);
    viewEtGlzysj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More plain View fields without a cast or listener. Only the presence of these ids in the
    // layout is checked.
    target.llGlzysj = Utils.findRequiredView(source, R.id.ll_glzysj, "field 'llGlzysj'");
    target.gxszXinghao = Utils.findRequiredView(source, R.id.gxsz_xinghao, "field 'gxszXinghao'");
    target.gxmjXinghao = Utils.findRequiredView(source, R.id.gxmj_xinghao, "field 'gxmjXinghao'");
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.zuobaioXinghao = Utils.findRequiredView(source, R.id.zuobaio_xinghao, "field 'zuobaioXinghao'");
    // btn_back is assigned with no castView because the field takes a plain View. It is still
    // tracked in viewBtnBack so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = view;
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor, views are bound only for clicks. The description
    // names just the method, and the activity gets no field, so the view* reference here is the
    // only handle on each view.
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
    // rl_lz and rl_lz_zi are separate click sources that reach the same handler. The handler
    // distinguishes them by id.
    view = Utils.findRequiredView(source, R.id.rl_lz, "method 'onViewClicked'");
    viewRlLz = view;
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
    // btn_next is click-only. The activity cannot reach this view through a field, only through
    // the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_dong, btn_nan, btn_xi and btn_bei are four click-only buttons, each with its own
    // listener instance and stored reference.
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
    // rl_cflx, rl_cflx_zi, rl_gxfs, rl_yssz and rl_yssz_zi are the remaining click-only views. The
    // TextViews inside them, such as tvCflx, were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.rl_cflx, "method 'onViewClicked'");
    viewRlCflx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cflx_zi, "method 'onViewClicked'");
    viewRlCflxZi = view;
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
    view = Utils.findRequiredView(source, R.id.rl_yssz, "method 'onViewClicked'");
    viewRlYssz = view;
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
   * The order matters: read target, check it, then clear this.target before touching anything
   * else. A second call therefore fails on the guard with a clear message, instead of a
   * NullPointerException on the view* fields that the first call already nulled.
   */
  @Override
  public void unbind() {
    CommonInfoActivity target = this.target;
    // Calling unbind twice is an error, not a no-op; callers must make sure they unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, every bound field on the activity is null. Any activity code that runs
    // after unbind and reads these fields must expect null.
    target.llLeft = null;
    target.tvTitle = null;
    target.etXm = null;
    target.tvZjlx = null;
    target.tvZjhm = null;
    target.tvSjh = null;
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
    target.etZs = null;
    target.etPjxj = null;
    target.etPjsg = null;
    target.etCfxj = null;
    target.etCfmj = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvXian = null;
    target.tvXiang = null;
    target.llXiang = null;
    target.tvLz = null;
    target.tvLzZi = null;
    target.tvCflx = null;
    target.tvCflxZi = null;
    target.etCfmjMu = null;
    target.tvCfqxq = null;
    target.tvCfqxz = null;
    target.tvGxfs = null;
    target.tvGxqx = null;
    target.etGxmj = null;
    target.etGxmjMu = null;
    target.etGxsz = null;
    target.tvCfyt = null;
    target.zhengyi_line = null;
    target.rl_zhengyi = null;
    target.tvZhengyi = null;
    target.ll_qiangdu = null;
    target.qiangdu_line = null;
    target.etQiangdu = null;
    target.rl_linling = null;
    target.linling_line = null;
    target.etLinling = null;
    target.rl_yongtu = null;
    target.yongtu_line = null;
    target.tvYssz = null;
    target.tvYsszZi = null;
    target.etGlzysj = null;
    target.llGlzysj = null;
    target.gxszXinghao = null;
    target.gxmjXinghao = null;
    target.etBeizhu = null;
    target.zuobaioXinghao = null;
    target.btnBack = null;

    // Each anonymous listener captures the final target parameter from the constructor, so a view
    // that kept its listener would keep the activity reachable. Detaching first and then dropping
    // the reference breaks that chain for all 25 clickable views.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvZjlx.setOnClickListener(null);
    viewTvZjlx = null;
    viewTvSheng.setOnClickListener(null);
    viewTvSheng = null;
    viewTvShi.setOnClickListener(null);
    viewTvShi = null;
    viewTvXian.setOnClickListener(null);
    viewTvXian = null;
    viewTvXiang.setOnClickListener(null);
    viewTvXiang = null;
    viewTvGxqx.setOnClickListener(null);
    viewTvGxqx = null;
    viewTvCfyt.setOnClickListener(null);
    viewTvCfyt = null;
    viewTvZhengyi.setOnClickListener(null);
    viewTvZhengyi = null;
    viewEtGlzysj.setOnClickListener(null);
    viewEtGlzysj = null;
    // btn_back is detached like the others, even though its activity field was already cleared
    // above. The activity field and viewBtnBack are separate references to the same view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRlLmqs.setOnClickListener(null);
    viewRlLmqs = null;
    viewRlLmqy.setOnClickListener(null);
    viewRlLmqy = null;
    viewRlLz.setOnClickListener(null);
    viewRlLz = null;
    viewRlLzZi.setOnClickListener(null);
    viewRlLzZi = null;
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
    viewRlCflx.setOnClickListener(null);
    viewRlCflx = null;
    viewRlCflxZi.setOnClickListener(null);
    viewRlCflxZi = null;
    viewRlGxfs.setOnClickListener(null);
    viewRlGxfs = null;
    viewRlYssz.setOnClickListener(null);
    viewRlYssz = null;
    // The last of the 25 detach-and-clear pairs. Once it runs, this binding holds neither the
    // activity nor any view.
    viewRlYsszZi.setOnClickListener(null);
    viewRlYsszZi = null;
  }
}
