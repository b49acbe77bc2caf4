/*
 * Links the views in DrawGeoPointActivity's layout to the activity's fields and sends ten views'
 * clicks to its onViewClicked. The constructor looks up each id under the source view, assigns the
 * typed fields and keeps every clicked view in a field of its own. unbind later uses those fields
 * to remove the listeners, then nulls every reference. Binding needs the layout already in place,
 * and unbind may run only once.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

public class DrawGeoPointActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark that the bindings are
   * already cleared.
   */
  private DrawGeoPointActivity target;

  /**
   * Each of the ten view fields holds one clicked view, including views the activity has no field
   * for, such as tv_yulan, so that unbind can detach its listener.
   */
  private View view7f0801ff;

  private View view7f0800c0;

  private View view7f0800c3;

  private View view7f0800c2;

  private View view7f0800c1;

  private View view7f0803f7;

  private View view7f08007a;

  private View view7f080076;

  private View view7f0803c2;

  private View view7f080231;

  public DrawGeoPointActivity_ViewBinding(DrawGeoPointActivity target) {
    // Binding against the window's decor view reaches every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DrawGeoPointActivity_ViewBinding(DrawGeoPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view has another type, so a layout change fails here
    // and not on a later click.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    view7f0801ff = view;
    // DebouncingOnClickListener drops a click that comes before the previous one's debounce
    // resets, so a quick double tap runs onViewClicked once. Each view gets its own listener, and
    // all of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, mMapView, etZuobiao and drawerLayout are bound without a click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cktv_daoru_zuobiao, "field 'cktvDaoruZuobiao' and method 'onViewClicked'");
    target.cktvDaoruZuobiao = Utils.castView(view, R.id.cktv_daoru_zuobiao, "field 'cktvDaoruZuobiao'", CheckedTextView.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cktv_shougong_shuru, "field 'cktvShougongShuru' and method 'onViewClicked'");
    target.cktvShougongShuru = Utils.castView(view, R.id.cktv_shougong_shuru, "field 'cktvShougongShuru'", CheckedTextView.class);
    view7f0800c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cktv_pingmian_zuobiao, "field 'cktvPingmianZuobiao' and method 'onViewClicked'");
    target.cktvPingmianZuobiao = Utils.castView(view, R.id.cktv_pingmian_zuobiao, "field 'cktvPingmianZuobiao'", CheckedTextView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cktv_jingweidu_zuobiao, "field 'cktvJingweiduZuobiao' and method 'onViewClicked'");
    target.cktvJingweiduZuobiao = Utils.castView(view, R.id.cktv_jingweidu_zuobiao, "field 'cktvJingweiduZuobiao'", CheckedTextView.class);
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.etZuobiao = Utils.findRequiredViewAsType(source, R.id.et_zuobiao, "field 'etZuobiao'", EditText.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    // The activity has no fields for these five ids; they are looked up only to attach their click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_yulan, "method 'onViewClicked'");
    view7f0803f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_location, "method 'onViewClicked'");
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tuceng, "method 'onViewClicked'");
    view7f080231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawGeoPointActivity target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the layout's views.
    target.llLeft = null;
    target.tvTitle = null;
    target.cktvDaoruZuobiao = null;
    target.cktvShougongShuru = null;
    target.cktvPingmianZuobiao = null;
    target.cktvJingweiduZuobiao = null;
    target.mMapView = null;
    target.etZuobiao = null;
    target.drawerLayout = null;

    // Each listener is cleared before its view reference is dropped, so the view can no longer
    // call back into the activity.
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0803f7.setOnClickListener(null);
    view7f0803f7 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
  }
}
