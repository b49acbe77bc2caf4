/*
 * Connects ApplyDetailActivity's back area, title, rvData list, right-hand text and right-hand
 * image fields to its layout. Only the back area and the right-hand text get debouncing click
 * listeners, both forwarding to the activity's onViewClicked, which tells them apart by id. The
 * one-argument constructor searches the window's decor view; the other searches any given root.
 * unbind clears all five fields and both listeners and may run only once.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  private ApplyDetailActivity target;

  /**
   * Only the two views that received listeners are kept, so unbind can detach them.
   */
  private View llLeftView;

  private View tvRightView;

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailActivity_ViewBinding(final ApplyDetailActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rvData is looked up as a field only; the list gets no click listener here.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // tv_right is both a field and a click target, so one lookup fills tvRight and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight is a field only, so taps on the image are not routed to onViewClicked.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;
    target.tvRight = null;
    target.ivRight = null;

    // Removing the listeners drops each view's reference back to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
