package com.lorvotro.gxlinmu.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Routes the three items of the problem menu to onViewClicked. The popup binds itself against its
 * content view, so there is no window-based constructor.
 */
public class ProblemMenuPop_ViewBinding implements Unbinder {
  private ProblemMenuPop target;

  private View alterView;

  private View addView;

  private View deleteView;

  public ProblemMenuPop_ViewBinding(final ProblemMenuPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alter, "method 'onViewClicked'");
    alterView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
  }

  @Override
  public void unbind() {
    ProblemMenuPop target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the target.
    alterView.setOnClickListener(null);
    alterView = null;
    addView.setOnClickListener(null);
    addView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
