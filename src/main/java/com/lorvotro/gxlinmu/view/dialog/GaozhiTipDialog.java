/*
 * Shows an information box built from a title and message given at construction. The texts are
 * bound in onCreate, which the first show triggers. The box is closed by its close icon, or by the
 * back key, since cancelability is left at the dialog default.
 */
package com.lorvotro.gxlinmu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;

public class GaozhiTipDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private String title;
    private String content;

    public GaozhiTipDialog(Context context, String title, String content) {
        super(context, R.style.EditContentDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gaozhi_tip, null);
        setContentView(view);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        iv_close.setOnClickListener(this);
        tv_title.setText(title);
        tv_content.setText(content);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so this check covers every click
        // it receives.
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
