/*
 * Connects ApplyCFZActivity's back area and title fields to its layout and hooks five views to its
 * onViewClicked. The one-argument constructor searches the window's decor view; the other searches
 * any given root. The back area and four option rows get debouncing click listeners that all
 * forward to one handler, which picks the action by view id. unbind clears the two fields and the
 * five listeners and may run only once.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class ApplyCFZActivity_ViewBinding implements Unbinder {
  private ApplyCFZActivity target;

  /**
   * Views that received listeners are kept so unbind can detach them; the four option rows have no
   * field in the activity.
   */
  private View llLeftView;

  private View llYblmView;

  private View llXeView;

  private View llSdxeView;

  private View llLxcfView;

  public ApplyCFZActivity_ViewBinding(ApplyCFZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCFZActivity_ViewBinding(final ApplyCFZActivity target, View source) {
    this.target = target;

    // ll_left is both a field and a click target, so one lookup fills llLeft and receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title is a field only and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The four option rows are click targets only, each forwarding to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_yblm, "method 'onViewClicked'");
    llYblmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xe, "method 'onViewClicked'");
    llXeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sdxe, "method 'onViewClicked'");
    llSdxeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxcf, "method 'onViewClicked'");
    llLxcfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCFZActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;

    // Removing the listeners drops each view's reference back to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llYblmView.setOnClickListener(null);
    llYblmView = null;
    llXeView.setOnClickListener(null);
    llXeView = null;
    llSdxeView.setOnClickListener(null);
    llSdxeView = null;
    llLxcfView.setOnClickListener(null);
    llLxcfView = null;
  }
}
