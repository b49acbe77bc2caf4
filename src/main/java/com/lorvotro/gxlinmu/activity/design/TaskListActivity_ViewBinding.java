/*
 * Binds the three views of TaskListActivity by id from a source view into the activity's fields.
 * When only the activity is given, the source is its window decor view. The ll_left click is
 * routed to onViewClicked through a debouncing listener. unbind clears the fields and that
 * listener, and throws if called a second time.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View llLeftView;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on back calls finish
    // only once.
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
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
