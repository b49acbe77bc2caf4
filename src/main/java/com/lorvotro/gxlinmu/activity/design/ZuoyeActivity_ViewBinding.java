/*
 * Connects ZuoyeActivity's annotated fields to the views in its layout and sends clicks on six
 * views to onViewClicked. The one-argument constructor uses the window's decor view as the lookup
 * root. Each required lookup throws, naming the field or method in its message, when the id is
 * missing. unbind undoes the wiring once: it nulls the activity's view fields, removes the
 * listeners and drops its own references, and it throws if called a second time.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

public class ZuoyeActivity_ViewBinding implements Unbinder {
  private ZuoyeActivity target;

  /**
   * These six references are held only so that unbind can remove their click listeners.
   */
  private View llLeftView;
  private View llXinjianView;
  private View llCaidianView;
  private View llDaoruView;
  private View tvMyLocationView;
  private View lyTucengView;

  public ZuoyeActivity_ViewBinding(ZuoyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZuoyeActivity_ViewBinding(final ZuoyeActivity target, View source) {
    this.target = target;

    View view;
    // ll_left is both a field and a click target, so it is looked up once, cast to LinearLayout,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.layoutLeft = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    // Click-only ids get no activity field; the View is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_xinjian, "method 'onViewClicked'");
    llXinjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_caidian, "method 'onViewClicked'");
    llCaidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daoru, "method 'onViewClicked'");
    llDaoruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_location, "method 'onViewClicked'");
    tvMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tuceng, "method 'onViewClicked'");
    lyTucengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZuoyeActivity target = this.target;
    // A null target marks the binding as already cleared, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.mapView = null;
    target.llBottom = null;
    target.drawerLayout = null;
    target.layoutLeft = null;

    // Removing the listeners drops their references to the activity held through target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llXinjianView.setOnClickListener(null);
    llXinjianView = null;
    llCaidianView.setOnClickListener(null);
    llCaidianView = null;
    llDaoruView.setOnClickListener(null);
    llDaoruView = null;
    tvMyLocationView.setOnClickListener(null);
    tvMyLocationView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
  }
}
