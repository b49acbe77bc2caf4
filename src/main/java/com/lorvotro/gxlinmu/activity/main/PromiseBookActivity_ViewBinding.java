/*
 * Looks up the views of PromiseBookActivity by id, casts them and stores them in the activity's
 * fields, and hooks five clickable views to the activity's single onViewClicked, which receives
 * the clicked view. unbind reverses this: it clears the nine fields and the five listeners, and
 * the private view fields keep the clickable views so their listeners can be removed. A missing id
 * or a view of the wrong type makes the constructor throw.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the promise text, the consent box and the signature views of PromiseBookActivity, and
 * routes the back, next and signing clicks to onViewClicked.
 */
public class PromiseBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PromiseBookActivity target;

  /**
   * The clickable views are held here because one of them, btn_back, has no field on the target.
   */
  private View llLeftView;

  private View btnNextView;

  private View ivPersonNameView;

  private View btnWriteNameView;

  private View btnBackView;

  public PromiseBookActivity_ViewBinding(PromiseBookActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PromiseBookActivity_ViewBinding(final PromiseBookActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error thrown when the id is
    // missing.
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
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1 is bound as a WebView from the X5 SDK, whatever its name suggests.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", WebView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rbTongyi = Utils.findRequiredViewAsType(source, R.id.rb_tongyi, "field 'rbTongyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_person_name, "field 'ivPersonName' and method 'onViewClicked'");
    target.ivPersonName = Utils.castView(view, R.id.iv_person_name, "field 'ivPersonName'", ImageView.class);
    ivPersonNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llName is stored as a plain View, with no cast.
    target.llName = Utils.findRequiredView(source, R.id.ll_name, "field 'llName'");
    view = Utils.findRequiredView(source, R.id.btn_write_name, "field 'btnWriteName' and method 'onViewClicked'");
    target.btnWriteName = Utils.castView(view, R.id.btn_write_name, "field 'btnWriteName'", Button.class);
    btnWriteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back is bound only for its click, and no field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromiseBookActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a second unbind call fails at the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.llLeft = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.tv1 = null;
    target.tvDate = null;
    target.rbTongyi = null;
    target.ivPersonName = null;
    target.llName = null;
    target.btnWriteName = null;

    // Removing the listeners drops the views' references to the target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivPersonNameView.setOnClickListener(null);
    ivPersonNameView = null;
    btnWriteNameView.setOnClickListener(null);
    btnWriteNameView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
