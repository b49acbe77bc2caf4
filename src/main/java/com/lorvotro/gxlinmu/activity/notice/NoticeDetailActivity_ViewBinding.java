/*
 * Connects NoticeDetailActivity's back view, header title and the notice's title, content and time
 * views to its fields. Clicks on the back view are debounced and sent to onViewClicked, which
 * finishes the activity. The back view is the only view given a listener, so unbind detaches just
 * that one after nulling the five fields.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, another unbind throws IllegalStateException.
   */
  private NoticeDetailActivity target;

  /**
   * Retained so the listener can be removed even though the activity's llLeft field is nulled
   * first.
   */
  private View llLeftView;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method that need it.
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
    // Each of these lookups checks both the id and the class, and throws on a missing view or a
    // view of the wrong type.
    target.tvTitleNotice = Utils.findRequiredViewAsType(source, R.id.tv_title_notice, "field 'tvTitleNotice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.tvTitleNotice = null;
    target.tvContent = null;
    target.tvTime = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
