/*
 * Connects AddProblemActivity's fields to the views in its layout. Clicks on the back area and the
 * confirm button are routed to onViewClicked. The constructor looks up each view under the given
 * root and fails if one is missing or has the wrong type. unbind later clears those fields and
 * listeners so the activity no longer holds the views.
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

public class AddProblemActivity_ViewBinding implements Unbinder {
  private AddProblemActivity target;

  private View llLeftView;
  private View btnSureView;

  public AddProblemActivity_ViewBinding(AddProblemActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddProblemActivity_ViewBinding(AddProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener ignores a second click that comes before the first has finished
    // being handled, so a quick double tap does not call onViewClicked twice.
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
    AddProblemActivity target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;

    // The listeners are removed, and the kept views are dropped, so the views no longer point back
    // to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
