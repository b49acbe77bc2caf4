/*
 * Connects OfflineApplyActivity's three view fields to the views in its layout and routes clicks
 * on ll_left to onViewClicked. unbind clears those fields and the click listener, and may run only
 * once per binding.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OfflineApplyActivity_ViewBinding implements Unbinder {
  private OfflineApplyActivity target;

  private View llLeftView;

  public OfflineApplyActivity_ViewBinding(OfflineApplyActivity target) {
    // The window's decor view is used as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineApplyActivity_ViewBinding(final OfflineApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_left is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflineApplyActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
