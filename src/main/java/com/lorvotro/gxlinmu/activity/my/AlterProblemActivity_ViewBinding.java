/*
 * Connects AlterProblemActivity's fields to the views in the layout it shares with the add screen.
 * Clicks on the back area and the confirm button go to onViewClicked. The constructor fails if any
 * required view is missing or has the wrong type. unbind clears the fields and listeners so the
 * activity stops holding the views.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class AlterProblemActivity_ViewBinding implements Unbinder {
  private AlterProblemActivity target;

  private View llLeftView;
  private View btnSureView;

  public AlterProblemActivity_ViewBinding(AlterProblemActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AlterProblemActivity_ViewBinding(AlterProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // A debouncing listener drops a repeat click that comes before the first one has been handled.
    // This keeps a double tap from sending the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlterProblemActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;

    // Removing the listeners drops the last links from the views back to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
