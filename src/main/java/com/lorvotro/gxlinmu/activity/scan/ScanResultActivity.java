/*
 * The bound fields are used right after super.onCreate, so the base class must have filled them by
 * then. The URL from the extra is loaded once, later link clicks stay in the same WebView, and the
 * WebView is destroyed together with the screen.
 */
package com.lorvotro.gxlinmu.activity.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the licence page whose URL arrives in the "result" extra (a scanned code or a licence
 * row of XuKeZhengListActivity).
 */
public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("采伐许可证");
        // JavaScript is on for the loaded page; the wide viewport and overview mode shrink a page
        // laid out for a wide screen to fit the view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        String result = getIntent().getStringExtra("result");
        // A null or empty extra only shows a toast, and the WebView is left blank.
        if (TextUtils.isEmpty(result)) {
            showToast("未获取到许可证地址");
        } else {
            webView.loadUrl(result);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * The back row closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources before the activity itself is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
