package com.lorvotro.gxlinmu.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds the layer list of the right sidebar; a click on the empty area beside it goes to
 * onViewClicked, which asks the listener to hide the sidebar.
 */
public class RightSidebarFragment_ViewBinding implements Unbinder {
  private RightSidebarFragment target;

  private View kongbaiView;

  public RightSidebarFragment_ViewBinding(final RightSidebarFragment target, View source) {
    this.target = target;

    View view;
    target.sidebarExpandList = Utils.findRequiredViewAsType(source, R.id.sidebar_expandList, "field 'sidebarExpandList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.kongbai, "method 'onViewClicked'");
    kongbaiView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RightSidebarFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebarExpandList = null;

    // Removing the listeners drops the views' references to the target.
    kongbaiView.setOnClickListener(null);
    kongbaiView = null;
  }
}
