/*
 * Connects a QueryFragment to its inflated layout. The constructor puts the title TextView into
 * target.tvTitle and gives each of the four rows a listener that calls target.onViewClicked with
 * the clicked row. The rows are kept in fields so that unbind can later remove those listeners and
 * clear each reference it set.
 */
package com.lorvotro.gxlinmu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds the query page title and routes its four entry rows to onViewClicked.
 */
public class QueryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind; a null value here marks the binding as
   * already released.
   */
  private QueryFragment target;

  private View llXegsView;

  private View llCfzcxView;

  private View llJdcxView;

  private View llEwmsmView;

  public QueryFragment_ViewBinding(final QueryFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the layout has no view with R.id.tv_title or that
    // view is not a TextView, and puts the quoted text in the message, so a layout mismatch fails
    // at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xegs, "method 'onViewClicked'");
    llXegsView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method and pass themselves as p0, so the clicked view is the
        // only thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cfzcx, "method 'onViewClicked'");
    llCfzcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jdcx, "method 'onViewClicked'");
    llJdcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ewmsm, "method 'onViewClicked'");
    llEwmsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops the views' references to the target.
    llXegsView.setOnClickListener(null);
    llXegsView = null;
    llCfzcxView.setOnClickListener(null);
    llCfzcxView = null;
    llJdcxView.setOnClickListener(null);
    llJdcxView = null;
    llEwmsmView.setOnClickListener(null);
    llEwmsmView = null;
  }
}
