/*
 * Butter Knife binding for WebActivity. It finds contact_webview and web_progress_bar in the decor
 * view or a given root and stores them in the activity's fields. No click listeners are attached,
 * so unbind only guards against a second call and nulls those two fields.
 */
package com.lorvotro.gxlinmu.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not the SDK WebView type. The cast is checked against
    // the class passed in.
    target.webView = Utils.findRequiredViewAsType(source, R.id.contact_webview, "field 'webView'", WebView.class);
    target.web_progress_bar = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'web_progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.web_progress_bar = null;
  }
}
