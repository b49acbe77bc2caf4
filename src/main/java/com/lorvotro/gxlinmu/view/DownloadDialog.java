/*
 * Non-cancellable dialog showing a progress bar, a percent label and a tip line. Progress and tip
 * are kept in fields, and refresh copies them into the views. Until onCreate has found the views,
 * refresh does nothing; onCreate then calls it once, so values set before the first show still
 * appear.
 */
package com.lorvotro.gxlinmu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;

/**
 * Download progress (0-100) with an optional tip line; it cannot be cancelled by the user.
 */
public class DownloadDialog extends Dialog {

    private ProgressBar pbDownload;
    private TextView tvPercent;
    private TextView tvTip;
    private int progress;
    private String tip;

    public DownloadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps are both blocked, so the dialog closes only when code calls
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pbDownload = findViewById(R.id.pb_download);
        tvPercent = findViewById(R.id.tv_download_percent);
        tvTip = findViewById(R.id.tv_download_tip);
        refresh();
    }

    /**
     * Progress in percent; values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: 130 becomes 100 and -5 becomes 0, so the bar and the label never leave the
        // 0-100% range.
        this.progress = Math.max(0, Math.min(100, progress));
        refresh();
    }

    public void setTipTextView(String tip) {
        this.tip = tip;
        refresh();
    }

    private void refresh() {
        // The views are looked up together in onCreate, so checking one of them is enough to tell
        // whether all exist yet.
        if (pbDownload == null) {
            return;
        }
        pbDownload.setProgress(progress);
        tvPercent.setText(progress + "%");
        // A null tip is shown as an empty line.
        tvTip.setText(tip == null ? "" : tip);
    }
}
