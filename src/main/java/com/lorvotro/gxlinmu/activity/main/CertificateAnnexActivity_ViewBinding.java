/*
 * Copies the views of CertificateAnnexActivity from a root view into its fields and routes ll_left
 * clicks to its onViewClicked method, and unbind undoes both. Each lookup is required, so a layout
 * missing any of the five ids fails while this object is being built. unbind may run only once,
 * because a second call throws.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class CertificateAnnexActivity_ViewBinding implements Unbinder {
  private CertificateAnnexActivity target;

  private View llLeftView;

  /**
   * The window's decor view is the lookup root, so this must run after the activity's content view
   * is set.
   */
  public CertificateAnnexActivity_ViewBinding(CertificateAnnexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateAnnexActivity_ViewBinding(CertificateAnnexActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandableListView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // Kept so unbind can still remove the listener after the target's field has been nulled.
    llLeftView = view;
    // The debouncing listener ignores a click that comes too soon after an earlier one, and passes
    // the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXiaoeHead4 = Utils.findRequiredViewAsType(source, R.id.ll_xiaoe_head4, "field 'llXiaoeHead4'", LinearLayout.class);
    target.llYibanHead3 = Utils.findRequiredViewAsType(source, R.id.ll_yiban_head3, "field 'llYibanHead3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertificateAnnexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a later unbind finds null and throws instead of touching released views.
    this.target = null;

    target.tvTitle = null;
    target.expandableListView = null;
    target.llLeft = null;
    target.llXiaoeHead4 = null;
    target.llYibanHead3 = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
