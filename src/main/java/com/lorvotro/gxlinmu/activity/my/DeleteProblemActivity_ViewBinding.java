/*
 * Binds the views of a DeleteProblemActivity to its fields and sends clicks on the left container
 * and the right text view to the activity's onViewClicked. The two-argument constructor finds each
 * required view in the source tree and casts it to the field's declared type. It keeps the two
 * clickable views so that unbind can later detach their listeners. Call unbind at most once: it
 * clears target first, so a second call throws.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DeleteProblemActivity_ViewBinding implements Unbinder {
  private DeleteProblemActivity target;

  private View viewLlLeft;

  private View viewTvRight;

  public DeleteProblemActivity_ViewBinding(DeleteProblemActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteProblemActivity_ViewBinding(final DeleteProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
    // The tv_right lookup reuses the local view variable, and tvRight gets the same shared click
    // handler as llLeft. The handler tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeleteProblemActivity target = this.target;
    // A null target means unbind has already run, and that is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rvData = null;
    target.tvRight = null;
    target.ivRight = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
