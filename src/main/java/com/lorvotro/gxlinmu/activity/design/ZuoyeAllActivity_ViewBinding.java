/*
 * Binds ZuoyeAllActivity's back control and title, and sends clicks on three views to
 * onViewClicked. Lookups start from the window's decor view and throw when a required id is
 * missing. unbind clears the fields and listeners once and throws on a second call.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class ZuoyeAllActivity_ViewBinding implements Unbinder {
  private ZuoyeAllActivity target;

  private View llLeftView;
  /**
   * Held only so that unbind can detach their listeners, since these ids have no activity field.
   */
  private View llYblmView;
  private View llXeView;

  public ZuoyeAllActivity_ViewBinding(ZuoyeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZuoyeAllActivity_ViewBinding(final ZuoyeAllActivity target, View source) {
    this.target = target;

    View view;
    // ll_left is both a field and a click target, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Debouncing drops rapid repeat clicks, so the activity cannot be finished twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
  }

  @Override
  public void unbind() {
    ZuoyeAllActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llYblmView.setOnClickListener(null);
    llYblmView = null;
    llXeView.setOnClickListener(null);
    llXeView = null;
  }
}
