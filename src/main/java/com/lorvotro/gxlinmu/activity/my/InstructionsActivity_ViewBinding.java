/*
 * Binds an InstructionsActivity's title-bar views and its PDF view to the activity's fields.
 * Clicks on the left container and the right text view go to onViewClicked. The constructor finds
 * each required view under the source root and casts it where the field needs a specific type. It
 * keeps the two clickable views so unbind can remove their listeners and then null out every bound
 * field.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotro.gxlinmu.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  private View viewLlLeft;

  private View viewTvRight;

  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    // Searches the entire window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast is applied here, because the activity declares ivRight as a plain View.
    target.ivRight = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    // unbind can run only once. After target has been cleared, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.pdfview = null;
    target.tvRight = null;
    target.ivRight = null;

    // Clearing the click listeners releases the listeners that hold the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
