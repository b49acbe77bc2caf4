/*
 * Connects a ShowTaskActivity to its inflated layout. The constructor finds each view by id under
 * a source view, fills ten activity fields and gives ten views a debouncing click listener, all
 * forwarding to the same activity method. unbind may run only once: it clears those ten fields and
 * detaches every listener, so the activity and its views no longer refer to each other.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

/**
 * Binds ShowTaskActivity's map, title bar and bottom tool bar. The ten clickable views all call
 * onViewClicked, which tells them apart by id.
 */
public class ShowTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks the binding as cleared.
   */
  private ShowTaskActivity target;

  /**
   * These View fields keep each clicked view for unbind; six of them have no field on the
   * activity, so these fields are their only reference.
   */
  private View llLeftView;

  private View llSaveView;

  private View llShuxingView;

  private View btnGuanlianView;

  private View llXiubianView;

  private View llFengeView;

  private View llHebingView;

  private View lyTucengView;

  private View llShanchuView;

  private View llBaocunView;

  public ShowTaskActivity_ViewBinding(ShowTaskActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing under source, Utils throws with the field or method named in the
   * description string; a wrong view class at a cast id throws as well.
   */
  public ShowTaskActivity_ViewBinding(final ShowTaskActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvGraphInfo = Utils.findRequiredViewAsType(source, R.id.tv_graph_info, "field 'tvGraphInfo'", TextView.class);
    target.llGraph = Utils.findRequiredViewAsType(source, R.id.ll_graph, "field 'llGraph'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    // llSave is stored with no cast, so the field takes whatever view class the layout puts at
    // ll_save.
    target.llSave = view;
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuxing, "field 'llShuxing' and method 'onViewClicked'");
    // castView requires the view at ll_shuxing to be a Button; any other class throws with "field
    // 'llShuxing'" in the message.
    target.llShuxing = Utils.castView(view, R.id.ll_shuxing, "field 'llShuxing'", Button.class);
    llShuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guanlian, "field 'btnGuanlian' and method 'onViewClicked'");
    // btnGuanlian is stored uncast, like llSave, so its field is typed as a plain View.
    target.btnGuanlian = view;
    btnGuanlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBottom, like tvGraphInfo and llGraph above, is only stored and gets no click listener.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    // The remaining six views are bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.ll_xiubian, "method 'onViewClicked'");
    llXiubianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenge, "method 'onViewClicked'");
    llFengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hebing, "method 'onViewClicked'");
    llHebingView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_shanchu, "method 'onViewClicked'");
    llShanchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baocun, "method 'onViewClicked'");
    llBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local so that this.target can be nulled first, which makes a second
    // unbind throw.
    ShowTaskActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these ten fields sees null and must check before
    // using them.
    target.drawerLayout = null;
    target.mapView = null;
    target.tvGraphInfo = null;
    target.llGraph = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.llSave = null;
    target.llShuxing = null;
    target.btnGuanlian = null;
    target.llBottom = null;

    // Removing the listeners drops the views' references to the target.
    llLeftView.setOnClickListener(null);
    // Each view's listener is detached before the view is dropped, so the binding keeps no views
    // alive either.
    llLeftView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llShuxingView.setOnClickListener(null);
    llShuxingView = null;
    btnGuanlianView.setOnClickListener(null);
    btnGuanlianView = null;
    llXiubianView.setOnClickListener(null);
    llXiubianView = null;
    llFengeView.setOnClickListener(null);
    llFengeView = null;
    llHebingView.setOnClickListener(null);
    llHebingView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
    llShanchuView.setOnClickListener(null);
    llShanchuView = null;
    llBaocunView.setOnClickListener(null);
    llBaocunView = null;
  }
}
