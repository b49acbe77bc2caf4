package com.lorvotro.gxlinmu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds ExampleActivity's title bar and sends clicks on the back arrow to onViewClicked.
 */
public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  private View llLeftView;

  public ExampleActivity_ViewBinding(ExampleActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ExampleActivity_ViewBinding(final ExampleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExampleActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;

    // Removing the listeners drops the views' references to the target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
