package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Routes the undo and redo buttons of the bottom edit bar to onViewClicked. The fragment binds no
 * fields.
 */
public class NoteEditBottomFragment_ViewBinding implements Unbinder {
  private NoteEditBottomFragment target;

  private View ivChexiaoView;

  private View ivHuifuView;

  public NoteEditBottomFragment_ViewBinding(final NoteEditBottomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_chexiao, "method 'onViewClicked'");
    ivChexiaoView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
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
  }

  @Override
  public void unbind() {
    NoteEditBottomFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the target.
    ivChexiaoView.setOnClickListener(null);
    ivChexiaoView = null;
    ivHuifuView.setOnClickListener(null);
    ivHuifuView = null;
  }
}
