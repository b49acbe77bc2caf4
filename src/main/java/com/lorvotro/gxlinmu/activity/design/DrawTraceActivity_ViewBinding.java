/*
 * Wires a DrawTraceActivity to its layout. The constructor looks up each required view under a
 * source view, stores nine of them in the activity's fields and gives eleven a debouncing click
 * listener, all forwarding to the same activity method. unbind undoes this once: it nulls the
 * activity's fields and detaches every listener, so the activity and its views stop pointing at
 * each other. The binding must be built after the layout exists and unbound at most once.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

/**
 * Binds DrawTraceActivity's map, the manual/automatic switches and the start, stop and pause
 * buttons, and routes all eleven clickable views to the one onViewClicked.
 */
public class DrawTraceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks the binding as cleared.
   */
  private DrawTraceActivity target;

  /**
   * Each View field here keeps a clicked view, so unbind can detach its listener after the
   * activity's own fields are gone; eight of the eleven have no field on the activity at all.
   */
  private View ivShoudongView;

  private View ivZidongView;

  private View llLeftView;

  private View llStartView;

  private View llStopView;

  private View llPauseView;

  private View llBiaodianView;

  private View ivSuccessView;

  private View ivExitView;

  private View tvMyLocationView;

  private View lyTucengView;

  public DrawTraceActivity_ViewBinding(DrawTraceActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing under source, Utils throws and names the field or method from the
   * description string; castView also throws if the view's class does not match.
   */
  public DrawTraceActivity_ViewBinding(final DrawTraceActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    // The switch is both stored and clickable, so it is looked up once, and that same view is cast
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_shoudong, "field 'ivSohuDong' and method 'onViewClicked'");
    target.ivSohuDong = Utils.castView(view, R.id.iv_shoudong, "field 'ivSohuDong'", CheckedTextView.class);
    ivShoudongView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is the only way the shared handler can tell the eleven
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zidong, "field 'ivZiDong' and method 'onViewClicked'");
    target.ivZiDong = Utils.castView(view, R.id.iv_zidong, "field 'ivZiDong'", CheckedTextView.class);
    ivZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStart, ivStop and ivPause are stored with no listener; the clickable start, stop and pause
    // targets are the ll_start, ll_stop and ll_pause views bound below.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", CheckedImageLayout.class);
    target.ivStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'ivStop'", CheckedImageLayout.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", CheckedImageLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only, with no activity field, so the binding's
    // own View field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stop, "method 'onViewClicked'");
    llStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pause, "method 'onViewClicked'");
    llPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biaodian, "method 'onViewClicked'");
    llBiaodianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_success, "method 'onViewClicked'");
    ivSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    ivExitView = view;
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
    // Target is copied to a local first so that this.target can be nulled before the activity's
    // fields are cleared.
    DrawTraceActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null and must check first.
    target.drawerLayout = null;
    target.ivSohuDong = null;
    target.ivZiDong = null;
    target.ivStart = null;
    target.ivStop = null;
    target.ivPause = null;
    target.mapView = null;
    target.tvTitle = null;
    target.llLeft = null;

    // Removing the listeners drops the views' references to the target.
    ivShoudongView.setOnClickListener(null);
    // Each view is detached and then dropped, so the binding itself keeps no views alive either.
    ivShoudongView = null;
    ivZidongView.setOnClickListener(null);
    ivZidongView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llStopView.setOnClickListener(null);
    llStopView = null;
    llPauseView.setOnClickListener(null);
    llPauseView = null;
    llBiaodianView.setOnClickListener(null);
    llBiaodianView = null;
    ivSuccessView.setOnClickListener(null);
    ivSuccessView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    tvMyLocationView.setOnClickListener(null);
    tvMyLocationView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
  }
}
