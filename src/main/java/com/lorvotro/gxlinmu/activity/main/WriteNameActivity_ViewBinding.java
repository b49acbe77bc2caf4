/*
 * Connects WriteNameActivity's fields and clicks to views in its layout. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks up each id,
 * casts it and stores it in the matching field. ll_left, mBtnClear, mBtnSave and tv_sure get
 * debouncing listeners that forward to onViewClicked, and their View references are kept for
 * unbind. unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.HorizontalListView;
import com.lorvotro.gxlinmu.view.LinePathView;
import com.lorvotro.gxlinmu.view.MapRelativelayout;

public class WriteNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is caught.
   */
  private WriteNameActivity target;

  private View llLeftView;

  private View mBtnClearView;

  private View mBtnSaveView;

  /**
   * tv_sure has no field in the activity, so this is the only reference that lets unbind detach
   * its listener.
   */
  private View tvSureView;

  public WriteNameActivity_ViewBinding(WriteNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteNameActivity_ViewBinding(final WriteNameActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, using this description to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not save twice or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPathView = Utils.findRequiredViewAsType(source, R.id.mPathView, "field 'mPathView'", LinePathView.class);
    view = Utils.findRequiredView(source, R.id.mBtnClear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.mBtnClear, "field 'mBtnClear'", TextView.class);
    mBtnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", TextView.class);
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineGrid = Utils.findRequiredViewAsType(source, R.id.mine_grid, "field 'mineGrid'", HorizontalListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapRelativelayout.class);
    // Only a click binding, with no cast, because the activity keeps no field for tv_sure.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.mPathView = null;
    target.mBtnClear = null;
    target.mBtnSave = null;
    target.mineGrid = null;
    target.scrollView = null;
    target.mapContainer = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbind.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    mBtnClearView.setOnClickListener(null);
    mBtnClearView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
