/*
 * Binds views from the activity's layout to its fields and routes clicks to its handler. The
 * constructor finds each view by id and stores it on the activity. It gives three views (ll_left,
 * btn_back and btn_next) debouncing listeners that all call the one onViewClicked method. unbind
 * later clears those fields and listeners, and it may run only once.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class CaifaShuzhongActivity_ViewBinding implements Unbinder {
  private CaifaShuzhongActivity target;

  private View viewLlLeft;

  private View viewBtnBack;

  private View viewBtnNext;

  public CaifaShuzhongActivity_ViewBinding(CaifaShuzhongActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CaifaShuzhongActivity_ViewBinding(final CaifaShuzhongActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCaifa = Utils.findRequiredViewAsType(source, R.id.rv_caifa, "field 'rvCaifa'", RecyclerView.class);
    // llLeft is both a field and a click source, so it is found untyped, then cast, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llXiaoeHead3 = Utils.findRequiredViewAsType(source, R.id.ll_xiaoe_head3, "field 'llXiaoeHead3'", LinearLayout.class);
    target.llYibanHead2 = Utils.findRequiredViewAsType(source, R.id.ll_yiban_head2, "field 'llYibanHead2'", LinearLayout.class);
    // btn_back has no field on the activity; the view is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaifaShuzhongActivity target = this.target;
    // A second unbind throws, because the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCaifa = null;
    target.llLeft = null;
    target.llXiaoeHead3 = null;
    target.llYibanHead2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
