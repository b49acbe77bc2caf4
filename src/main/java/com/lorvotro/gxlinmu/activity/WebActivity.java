/*
 * Loads the page named by the "url" extra into the WebView once onCreate has set its JavaScript,
 * link and progress clients, then keeps the user inside that view. Back steps through page history
 * before closing the screen, and onDestroy tears the WebView down before the base class does.
 * webView is used right after super.onCreate, so it must already be bound by then.
 */
package com.lorvotro.gxlinmu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the page of the "url" extra in an X5 WebView with a loading bar on top.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.contact_webview)
    WebView webView;
    @BindView(R.id.web_progress_bar)
    ProgressBar web_progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JavaScript stays on for every page shown here, including pages reached by following
        // links from the first one.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address in the same view and returning true marks the navigation as
                // handled here, so followed links stay inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers a callback that arrives while the bar field is not set.
                if (web_progress_bar == null) return;
                web_progress_bar.setProgress(newProgress);
                // Progress runs from 0 to 100: at 40 the bar shows 40 and stays visible, and at
                // 100 it is hidden until the next load reports less.
                web_progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the view blank rather than loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is no earlier
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the base teardown runs, releasing its resources
            // while the activity still exists.
            webView.destroy();
        }
        super.onDestroy();
    }
}
