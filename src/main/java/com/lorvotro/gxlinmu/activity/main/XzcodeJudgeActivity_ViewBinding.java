package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

/**
 * Binds XzcodeJudgeActivity's title bar and code field, and routes the back arrow and the check
 * button to onViewClicked.
 */
public class XzcodeJudgeActivity_ViewBinding implements Unbinder {
  private XzcodeJudgeActivity target;

  private View llLeftView;

  private View btnJianceView;

  public XzcodeJudgeActivity_ViewBinding(XzcodeJudgeActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public XzcodeJudgeActivity_ViewBinding(final XzcodeJudgeActivity target, View source) {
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
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jiance, "method 'onViewClicked'");
    btnJianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XzcodeJudgeActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.etContent = null;

    // Removing the listeners drops the views' references to the target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnJianceView.setOnClickListener(null);
    btnJianceView = null;
  }
}
