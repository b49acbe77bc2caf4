package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Routes the exit and confirm buttons of the right edit bar to onViewClicked. The fragment binds no
 * fields.
 */
public class NoteEditRightFragment_ViewBinding implements Unbinder {
  private NoteEditRightFragment target;

  private View ivExitView;

  private View ivSuccessView;

  public NoteEditRightFragment_ViewBinding(final NoteEditRightFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    ivExitView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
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
  }

  @Override
  public void unbind() {
    NoteEditRightFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the target.
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    ivSuccessView.setOnClickListener(null);
    ivSuccessView = null;
  }
}
