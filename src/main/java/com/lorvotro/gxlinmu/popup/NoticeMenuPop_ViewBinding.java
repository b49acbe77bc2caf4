package com.lorvotro.gxlinmu.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds the admin-only part of the notice menu and routes its four menu items to onViewClicked.
 * The popup binds itself against its content view, so there is no window-based constructor.
 */
public class NoticeMenuPop_ViewBinding implements Unbinder {
  private NoticeMenuPop target;

  private View addView;

  private View clearAllView;

  private View deleteView;

  private View readAllView;

  public NoticeMenuPop_ViewBinding(final NoticeMenuPop target, View source) {
    this.target = target;

    View view;
    target.llAdmin = Utils.findRequiredView(source, R.id.ll_admin, "field 'llAdmin'");
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all, "method 'onViewClicked'");
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_all, "method 'onViewClicked'");
    readAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeMenuPop target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdmin = null;

    // Removing the listeners drops the views' references to the target.
    addView.setOnClickListener(null);
    addView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    readAllView.setOnClickListener(null);
    readAllView = null;
  }
}
