package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds the add and remove vertex buttons of the left edit bar and routes both to onViewClicked.
 */
public class NoteEditLeftFragment_ViewBinding implements Unbinder {
  private NoteEditLeftFragment target;

  private View ivJianView;

  private View ivJiaView;

  public NoteEditLeftFragment_ViewBinding(final NoteEditLeftFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'iv_jian' and method 'onViewClicked'");
    target.iv_jian = Utils.castView(view, R.id.iv_jian, "field 'iv_jian'", ImageView.class);
    ivJianView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'iv_jia' and method 'onViewClicked'");
    target.iv_jia = Utils.castView(view, R.id.iv_jia, "field 'iv_jia'", ImageView.class);
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteEditLeftFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_jian = null;
    target.iv_jia = null;

    // Removing the listeners drops the views' references to the target.
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
  }
}
