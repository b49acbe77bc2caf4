/*
 * Shows a non-cancelable prompt with a title, a message and two buttons, and reports which button
 * was pressed. Callers build it with the constructor and then call createDefaultDialog, which
 * stores the texts and callback and shows the dialog. The first show triggers onCreate, which
 * inflates the layout and binds the stored values. Each button notifies the callback, if one was
 * given, and then dismisses.
 */
package com.lorvotro.gxlinmu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;

public class CommonDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private ObjectCallBack2 mCallBack;
    private String strTitle;
    private String strContent;
    private String strBtn1;
    private String strBtn2;

    public CommonDialog(Context context) {
        super(context, R.style.CommonContentDialog);
    }

    /**
     * The fields must be set before show(), because onCreate reads them. onCreate runs only on the
     * first show of an instance, so calling this again later does not rebind the texts.
     */
    public void createDefaultDialog(Context context, String strTitle, String strContent, String strBtn1, String strBtn2, ObjectCallBack2 callBack) {
        this.mContext = context;
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.strBtn1 = strBtn1;
        this.strBtn2 = strBtn2;
        this.mCallBack = callBack;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCotent = view.findViewById(R.id.tv_content);
        TextView tvConfirm = view.findViewById(R.id.dialog_btn02);
        TextView tvCancel = view.findViewById(R.id.dialog_btn01);

        tvTitle.setText(strTitle);
        tvCotent.setText(strContent);
        tvConfirm.setText(strBtn2);
        tvCancel.setText(strBtn1);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // With cancel disabled, the back key and outside taps are ignored, so the dialog ends only
        // through one of its two buttons.
        this.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn01:
                if (mCallBack != null) {
                    mCallBack.editContentCallBack(null);
                }

                dismiss();

                break;
            case R.id.dialog_btn02:
                if (mCallBack != null) {
                    mCallBack.editContentCallBack2(null);
                }

                dismiss();

                break;
        }
    }
}
