/*
 * Binds the scan-result screen's title text, left container and web view onto the activity's
 * fields by looking each one up by resource id under a source view. Taps on the left container
 * reach the activity's onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.lorvotro.gxlinmu.activity.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.tencent.smtt.sdk.WebView;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View viewLlLeft;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // Keeps the clicked view separately so unbind can still remove its listener after the
    // activity's field has been nulled.
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.webView = null;

    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
