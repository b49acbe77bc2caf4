/*
 * Binds a ProblemActivity's title bar, menu icon and expandable list to its fields. Clicks on the
 * left container and the right-hand view go to the shared onViewClicked handler. The constructor
 * resolves every required view under the source root, keeps the two clickable views for later
 * cleanup, and unbind detaches their listeners and clears every bound field. unbind works only
 * once and throws if it is called again.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  private View viewLlLeft;

  private View viewLlRight;

  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // The decor view root lets the lookups reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // Repeat taps that arrive in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expandView'", ExpandableListView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    // Assigned without a cast because the activity declares llRight as a plain View.
    target.llRight = view;
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProblemActivity target = this.target;
    // A cleared target means the bindings were already released, so the call fails rather than
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.expandView = null;
    target.ivMenu = null;
    target.llRight = null;

    // Detaching the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
  }
}
