/*
 * Connects SystemNoticeActivity's back view, title and notice list to its fields, and sends
 * debounced back-view clicks to onViewClicked. unbind sets rvData to null, and the activity's
 * network callbacks check for that null before they touch the list.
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

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, another unbind throws IllegalStateException.
   */
  private SystemNoticeActivity target;

  /**
   * Retained so unbind can remove the listener after the activity's llLeft field has been nulled.
   */
  private View llLeftView;

  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemNoticeActivity_ViewBinding(final SystemNoticeActivity target, View source) {
    this.target = target;

    View view;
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
    // Looked up by id and checked by class; a missing id or a view of another type makes the
    // lookup throw.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;

    // Detaches the listener so the view no longer calls into the released activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
