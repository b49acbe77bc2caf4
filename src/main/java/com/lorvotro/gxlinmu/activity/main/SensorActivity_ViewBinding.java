/*
 * Connects SensorActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view and stores it in the activity. For the four clickable
 * views it installs a debouncing listener that forwards to onViewClicked and keeps a reference to
 * that view. unbind reverses this exactly once, nulling the activity's fields and removing those
 * listeners.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.gxlinmu.view.SquareImageView;

import org.osmdroid.views.MapView;

public class SensorActivity_ViewBinding implements Unbinder {
  private SensorActivity target;

  private View rlLuopanCloseView;

  private View btnDetermineView;

  private View tvMyLocationView;

  private View lyTucengView;

  public SensorActivity_ViewBinding(SensorActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SensorActivity_ViewBinding(final SensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.compassTextView = Utils.findRequiredViewAsType(source, R.id.compass_text_view, "field 'compassTextView'", TextView.class);
    target.ivLuopan = Utils.findRequiredViewAsType(source, R.id.iv_luopan, "field 'ivLuopan'", SquareImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.compassTextView2 = Utils.findRequiredViewAsType(source, R.id.compass_text_view2, "field 'compassTextView2'", TextView.class);
    target.ivLuopanClose = Utils.findRequiredViewAsType(source, R.id.iv_luopan_close, "field 'ivLuopanClose'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onViewClicked'");
    // Each clickable view is kept so that unbind can remove its listener later.
    btnDetermineView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the confirm
    // button calls onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.tv_my_location, "method 'onViewClicked'");
    tvMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_luopan_close, "method 'onViewClicked'");
    rlLuopanCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compassTextView = null;
    target.ivLuopan = null;
    target.mapView = null;
    target.drawerLayout = null;
    target.compassTextView2 = null;
    target.ivLuopanClose = null;
    target.tvAddress = null;

    // Removing the listeners stops their anonymous classes from holding the activity after
    // unbinding.
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;
    lyTucengView.setOnClickListener(null);
    lyTucengView = null;
    tvMyLocationView.setOnClickListener(null);
    tvMyLocationView = null;
    rlLuopanCloseView.setOnClickListener(null);
    rlLuopanCloseView = null;
  }
}
