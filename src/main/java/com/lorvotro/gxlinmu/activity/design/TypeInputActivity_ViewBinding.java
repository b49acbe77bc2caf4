/*
 * Binds TypeInputActivity's back button, title and list fields to views under a root view, and
 * routes back-button clicks to onViewClicked through a debounced listener. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set or
 * the required lookups fail. unbind clears the fields and the listener and throws if called twice.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class TypeInputActivity_ViewBinding implements Unbinder {
  private TypeInputActivity target;

  private View llLeftView;

  public TypeInputActivity_ViewBinding(TypeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeInputActivity_ViewBinding(final TypeInputActivity target, View source) {
    this.target = target;

    View view;
    // ll_left is both a bound field and the click target; a missing id fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTypeList = Utils.findRequiredViewAsType(source, R.id.rl_type_list, "field 'rlTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.rlTypeList = null;

    // Removing the listener drops the view's link back to the activity's onViewClicked.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
