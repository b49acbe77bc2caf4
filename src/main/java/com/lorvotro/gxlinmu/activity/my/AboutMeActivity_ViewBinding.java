package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds AboutMeActivity's title bar and version text, and routes the back arrow and the update row
 * to onViewClicked.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View llLeftView;

  private View updateVersionView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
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
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_version, "method 'onViewClicked'");
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.appVersion = null;

    // Removing the listeners drops the views' references to the target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
  }
}
