/*
 * Butter Knife binding for PdfActivity. The constructor looks up each annotated view in the given
 * root and assigns it into the activity's package-visible fields. It attaches click listeners to
 * ll_left and tv_right that forward to onViewClicked, and keeps those two views so unbind can
 * detach the listeners. unbind clears target first, so a second call throws, and then it nulls
 * every field it set.
 */
package com.lorvotro.gxlinmu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotro.gxlinmu.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  private View llLeftView;

  private View tvRightView;

  public PdfActivity_ViewBinding(PdfActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_left is not in the layout. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The Butter Knife debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    // Guards against unbinding twice. target is cleared before the fields so that any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.pdfview = null;
    target.tvRight = null;
    target.ivRight = null;

    // Removes the listeners so these views no longer hold the anonymous classes that reference the
    // activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
