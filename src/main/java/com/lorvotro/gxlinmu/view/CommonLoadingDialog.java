/*
 * Modal loading dialog whose hint can be set before or after its views exist. show(String) stores
 * the hint, applies it and shows the dialog. The first show runs onCreate, which inflates the
 * layout, makes the window background transparent with a light dim, and applies the stored hint
 * again, so a hint given before the views existed still reaches the TextView.
 */
package com.lorvotro.gxlinmu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;

/**
 * Small modal spinner with a hint line, shown while a request runs.
 */
public class CommonLoadingDialog extends Dialog {

    private TextView tvHint;
    private String hint;

    public CommonLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.2f);
        }
        // The TextView exists only after setContentView; an applyHint call made before this point
        // returns early, and the call below catches up.
        tvHint = findViewById(R.id.tv_common_loading_hint);
        applyHint();
    }

    /**
     * Shows the dialog with the given hint; an empty hint hides the text line.
     */
    public void show(String hint) {
        this.hint = hint;
        applyHint();
        show();
    }

    private void applyHint() {
        if (tvHint == null) {
            return;
        }
        // Both null and "" count as empty, so either one removes the line from the layout instead
        // of leaving a blank gap.
        if (TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        }
    }
}
