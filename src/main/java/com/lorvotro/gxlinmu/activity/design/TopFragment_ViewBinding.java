/*
 * Connects TopFragment's annotated fields and click handlers to views found under a given root
 * view, and undoes that in unbind. The constructor looks up each required id and stores the cast
 * view on the fragment. It gives ll_menu_bg and iv_task debounced listeners that forward to
 * onViewClicked, and it keeps both views so unbind can remove those listeners. unbind may run
 * once; a second call throws.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class TopFragment_ViewBinding implements Unbinder {
  private TopFragment target;

  private View llMenuBgView;

  private View ivTaskView;

  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if source lacks the id. ll_menu_bg is
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_menu_bg, "field 'llMenuBg' and method 'onViewClicked'");
    target.llMenuBg = Utils.castView(view, R.id.ll_menu_bg, "field 'llMenuBg'", LinearLayout.class);
    llMenuBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mlMenu = Utils.findRequiredViewAsType(source, R.id.ml_menu, "field 'mlMenu'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_task, "method 'onViewClicked'");
    ivTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopFragment target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind throws instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenuBg = null;
    target.mlMenu = null;
    target.llSearch = null;

    llMenuBgView.setOnClickListener(null);
    llMenuBgView = null;
    ivTaskView.setOnClickListener(null);
    ivTaskView = null;
  }
}
