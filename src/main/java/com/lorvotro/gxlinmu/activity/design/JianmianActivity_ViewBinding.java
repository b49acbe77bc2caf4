/*
 * Binds JianmianActivity's six view fields from a root view and attaches a debounced click
 * listener to each of eight clickable views. Every listener forwards to the single onViewClicked,
 * which tells the views apart by id. unbind clears the fields, detaches each listener, drops the
 * held views, and throws if called again.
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

public class JianmianActivity_ViewBinding implements Unbinder {
  private JianmianActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; only the back container also
   * fills an activity field.
   */
  private View llLeftView;

  private View llBaocunView;

  private View llClearView;

  private View llXinjianView;

  private View ivHuifuView;

  private View ivChexiaoView;

  private View tvMyLocationView;

  private View lyTucengView;

  public JianmianActivity_ViewBinding(JianmianActivity target) {
    // Uses the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public JianmianActivity_ViewBinding(final JianmianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field or method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener drops further debounced clicks until the main thread has handled the
    // first one, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The map and drawer are looked up with their concrete types, so a layout view of another
    // class makes the cast fail here, at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.llGraph = Utils.findRequiredViewAsType(source, R.id.ll_graph, "field 'llGraph'", LinearLayout.class);
    target.tvGraphInfo = Utils.findRequiredViewAsType(source, R.id.tv_graph_info, "field 'tvGraphInfo'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_baocun, "method 'onViewClicked'");
    llBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinjian, "method 'onViewClicked'");
    llXinjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huifu, "method 'onViewClicked'");
    ivHuifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chexiao, "method 'onViewClicked'");
    ivChexiaoView = view;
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
    JianmianActivity target = this.target;
    // target is nulled just below, so a repeat call throws here instead of clearing fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.mapView = null;
    target.llGraph = null;
    target.tvGraphInfo = null;
    target.drawerLayout = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // callbacks into the destroyed activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llBaocunView.setOnClickListener(null);
    llBaocunView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llXinjianView.setOnClickListener(null);
    llXinjianView = null;
    ivHuifuView.setOnClickListener(null);
    ivHuifuView = null;
    ivChexiaoView.setOnClickListener(null);
    ivChexiaoView = null;
    tvMyLocationView.setOnClickListener(null);
    tvMyLocationView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
  }
}
