/*
 * Asks for a job name in an editable field pre-filled with a suggestion, and hands the trimmed,
 * non-empty text back through ObjectCallBack on confirm. Button labels must be set through the
 * setters before the first show, since onCreate binds them once. Unset labels leave the buttons
 * with empty text.
 */
package com.lorvotro.gxlinmu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.DateUtils;
import com.lorvotro.gxlinmu.utils.ObjectCallBack;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.Utils;

public class JobNameDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept as a field because onClick reads it and hides the keyboard from it after init.
     */
    private EditText dialog_content_edt;
    private Context context;
    private ObjectCallBack callBack;
    private String btnConfirm;
    private String btnCancle;
    private String jobName;

    public String getBtnConfirm() {
        return btnConfirm;
    }

    public void setBtnConfirm(String btnConfirm) {
        this.btnConfirm = btnConfirm;
    }

    public String getBtnCancle() {
        return btnCancle;
    }

    public void setBtnCancle(String btnCancle) {
        this.btnCancle = btnCancle;
    }

    public JobNameDialog(Context context,String jobName, ObjectCallBack editContentCallBack) {
        super(context, R.style.EditContentDialog);
        this.context = context;
        this.jobName = jobName;
        this.callBack = editContentCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_job_name, null);
        setContentView(view);
        dialog_content_edt = view.findViewById(R.id.dialog_content_edt);
        TextView tvConfirm = view.findViewById(R.id.dialog_btn02);
        TextView tvCancel = view.findViewById(R.id.dialog_btn01);
        tvConfirm.setText(getBtnConfirm());
        tvCancel.setText(getBtnCancle());
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Suggestion order: the name passed in, then the stored job name for the current task id,
        // then the user's real name followed by the DateUtils.parseTime result for the pattern
        // yyyyMMddHHmmss.
        if(jobName != null && jobName.length()>0){
            dialog_content_edt.setText(jobName);
        }else{
            ZuoyeBean zuoyeBean = TaskManager.getInstance().getZuoyeDetailDb(UserManager.getInstance().getTaskId());
            if(zuoyeBean != null && zuoyeBean.getJobName() != null && zuoyeBean.getJobName().length() > 0){
                dialog_content_edt.setText(zuoyeBean.getJobName());
            }else{
                String name = UserManager.getInstance().getUserInfoBean().getRealName() + DateUtils.parseTime("yyyyMMddHHmmss");
                dialog_content_edt.setText(name);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn01:
                // Cancel closes without calling back. The keyboard is hidden first in both
                // branches.
                Utils.hideSoftInput(dialog_content_edt);
                dismiss();
                break;
            case R.id.dialog_btn02:
                Utils.hideSoftInput(dialog_content_edt);
                // Whitespace-only input counts as empty: a toast says the name is required and the
                // dialog stays open.
                if(dialog_content_edt.getText() == null || dialog_content_edt.getText().toString().trim().length()<=0){
                    ToastUtil.showShort("作业名称必填");
                }else{
                    String s = dialog_content_edt.getText().toString().trim();
                    // The caller receives the trimmed string, and the dialog closes only after the
                    // callback returns.
                    callBack.editContentCallBack(s);
                    dismiss();
                }

                break;
        }
    }
}
