/*
 * Wires MainActivity's views to its fields with ButterKnife's Unbinder contract. The constructor
 * looks up each required view, stores it on the activity, and gives each of the four tab views a
 * click listener that forwards to the activity. Each tab view is also kept in a private field, so
 * unbind can detach its listener later. unbind works once after binding; a second call throws
 * IllegalStateException because target is already null.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.HomeViewPager;

/**
 * Binds the four bottom tabs, the view pager and the unread marker of MainActivity. Each tab click
 * goes to onViewClicked, which switches the page.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's btnHome field is cleared
   * separately.
   */
  private View btnHomeView;

  private View btnQueryView;

  private View btnSecView;

  private View btnThirdView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout and puts the description
    // string in its message, so a renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", TextView.class);
    btnHomeView = view;
    // Debouncing drops a repeat click that comes before the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell the tabs apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", TextView.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sec, "field 'btnSec' and method 'onViewClicked'");
    target.btnSec = Utils.castView(view, R.id.btn_sec, "field 'btnSec'", TextView.class);
    btnSecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_third, "field 'btnThird' and method 'onViewClicked'");
    target.btnThird = Utils.castView(view, R.id.btn_third, "field 'btnThird'", TextView.class);
    btnThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the red tip get no listeners, so unbind only nulls them.
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'homeViewPager'", HomeViewPager.class);
    target.redTip = Utils.findRequiredView(source, R.id.red_tip, "field 'redTip'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.btnHome = null;
    target.btnQuery = null;
    target.btnSec = null;
    target.btnThird = null;
    target.homeViewPager = null;
    target.redTip = null;

    // Removing the listeners drops the views' references to the target.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnSecView.setOnClickListener(null);
    btnSecView = null;
    btnThirdView.setOnClickListener(null);
    btnThirdView = null;
  }
}
