/*
 * Binds XuKeZhengListActivity's ll_left, tv_title and rv_data fields by id, under the decor view
 * or a given root. ll_left clicks go to onViewClicked through a debouncing listener. unbind clears
 * the fields and that listener, and throws if called a second time.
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

public class XuKeZhengListActivity_ViewBinding implements Unbinder {
  private XuKeZhengListActivity target;

  private View llLeftView;

  public XuKeZhengListActivity_ViewBinding(XuKeZhengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuKeZhengListActivity_ViewBinding(final XuKeZhengListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // Kept only so unbind can remove the click listener later.
    llLeftView = view;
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
    XuKeZhengListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    // Nulling rvData here is what makes the activity's late network callbacks return early.
    target.rvData = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
