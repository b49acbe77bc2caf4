package com.lorvotro.gxlinmu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.youth.banner.Banner;

/**
 * Binds the home page title and banner, and routes the two entry rows to onViewClicked.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View llCfzysjView;

  private View llSqcfzView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_cfzysj, "method 'onViewClicked'");
    llCfzysjView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sqcfz, "method 'onViewClicked'");
    llSqcfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mBanner = null;

    // Removing the listeners drops the views' references to the target.
    llCfzysjView.setOnClickListener(null);
    llCfzysjView = null;
    llSqcfzView.setOnClickListener(null);
    llSqcfzView = null;
  }
}
