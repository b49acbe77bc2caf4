/*
 * Binds the delete-notice screen's views to the fields of a DeleteNoticeActivity and sends clicks
 * on the left and right header views to its onViewClicked method. The constructor looks up every
 * view, so the layout must already be in place. unbind clears the five fields and both listeners,
 * and it may run only once.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DeleteNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to reject a second call.
   */
  private DeleteNoticeActivity target;

  /**
   * Kept so unbind can still detach this view's listener after the activity's own field has been
   * cleared.
   */
  private View llLeftView;

  private View tvRightView;

  public DeleteNoticeActivity_ViewBinding(DeleteNoticeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteNoticeActivity_ViewBinding(final DeleteNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The right header view reports to the same handler as the left one; onViewClicked tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeleteNoticeActivity target = this.target;
    // A second unbind throws instead of acting on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;
    target.tvRight = null;
    target.ivRight = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
