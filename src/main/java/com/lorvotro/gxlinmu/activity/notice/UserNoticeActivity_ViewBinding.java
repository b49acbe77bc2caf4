/*
 * Links the notice activity's annotated fields to views found by id in the inflated layout. It
 * also sends clicks on the back area to the activity's onViewClicked. unbind undoes both links.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class UserNoticeActivity_ViewBinding implements Unbinder {
  private UserNoticeActivity target;

  private View llLeftView;

  public UserNoticeActivity_ViewBinding(UserNoticeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserNoticeActivity_ViewBinding(final UserNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserNoticeActivity target = this.target;
    // A second unbind call is an error, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;

    // Removes the click listener so the back view no longer holds a callback into the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
