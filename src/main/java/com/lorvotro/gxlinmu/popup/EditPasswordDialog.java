/*
 * Shows a dialog for changing the logged-in user's password in one of two modes chosen by a radio
 * group: by old password, or by an SMS code sent to the user's phone. builder must run before
 * show, setCancelable or any click, because it inflates the layout, binds every view and creates
 * the Dialog. Code mode requests an SMS code and starts a 60 second countdown on the code button
 * when the server answers 200. On submit, the active mode's fields are validated and an
 * AlterPwdReq is sent; on a 200 reply the saved password is cleared and the dialog closes.
 */
package com.lorvotro.gxlinmu.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.AlterPwdReq;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.SmsCodeBody;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.CountDownTimerUtils;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;

public class EditPasswordDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private Display display;
    private Dialog dialog;
    private EditText tv_phone;
    private LinearLayout lLayout_bg;
    private LinearLayout ll_mm;
    private LinearLayout ll_yzm;
    private TextView btn_yzm;
    private EditText et_ysmm;
    private EditText et_xmm;
    private EditText et_cfmm;
    private EditText et_pass;
    private EditText et_xmm_yzm;
    private EditText et_cfmm_yzm;
    private Button btn_ok;
    /**
     * True in old-password mode; it decides which fields combitData validates and is passed on to
     * alterPwd.
     */
    private boolean isMM = false;
    private CountDownTimerUtils countDownTimer;

    public EditPasswordDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept for builder, which sizes the dialog to 85% of this display's width.
        display = windowManager.getDefaultDisplay();
        isMM = true;//默认密码修改
    }

    public EditPasswordDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_password, null);
        tv_phone = view.findViewById(R.id.tv_phone);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        ll_mm = view.findViewById(R.id.ll_mm);
        ll_yzm = view.findViewById(R.id.ll_yzm);
        btn_yzm = view.findViewById(R.id.btn_yzm);
        et_ysmm = view.findViewById(R.id.et_ysmm);
        et_xmm = view.findViewById(R.id.et_xmm);
        et_cfmm = view.findViewById(R.id.et_cfmm);
        et_pass = view.findViewById(R.id.et_pass);
        et_xmm_yzm = view.findViewById(R.id.et_xmm_yzm);
        et_cfmm_yzm = view.findViewById(R.id.et_cfmm_yzm);
        btn_ok = view.findViewById(R.id.btn_ok);
        // Both buttons share this class's onClick, which dispatches on the view id.
        btn_ok.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);
        RadioGroup rg = view.findViewById(R.id.rg_login_mode);
        rg.setOnCheckedChangeListener(this);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Example: a 1080 pixel wide display gives 918 pixels, and the int cast drops any
        // fraction.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // The phone field is locked only when a user is stored; otherwise it stays editable and is
        // checked each time it is used.
        if (userInfoBean != null) {
            tv_phone.setText(userInfoBean.getTelephone());
            tv_phone.setEnabled(false);
        }
        return this;
    }

    public EditPasswordDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        // isShowing and dismiss guard against a null dialog, so they can be called before builder.
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }


    /**
     * 隐藏
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each radio button switches the mode; any other id is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup,  int checkedId) {
        switch (checkedId) {
            case R.id.rb_mm_login:
                mm_login(true, ll_yzm, ll_mm);
                break;
            case R.id.rb_yzm_login:
                mm_login(false, ll_mm, ll_yzm);
                break;
        }
    }

    /**
     * Sets the mode, hides the first layout if visible and shows the second if gone; the callers
     * pass the layouts in opposite order so that the chosen mode's layout is shown and the other
     * hidden.
     */
    private void mm_login(boolean b, LinearLayout ll_yzm, LinearLayout ll_mm) {
        isMM = b;
        if (ll_yzm.getVisibility() == View.VISIBLE) {
            ll_yzm.setVisibility(View.GONE);
        }
        if (ll_mm.getVisibility() == View.GONE) {
            ll_mm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm:
                getRegisterCode();
                break;
            case R.id.btn_ok:
                combitData();
                break;
        }
    }

    /**
     * The phone number is validated before a code is requested; the "2" is passed to SmsCodeBody
     * as it is.
     */
    private void getRegisterCode() {
        if (TextUtils.isEmpty(tv_phone.getText().toString())) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (!Utils.isMobleNumber(tv_phone.getText().toString())) {
            ToastUtil.showShort("请输入正确手机号");
            return;
        }
        SmsCodeBody getCodeBody = new SmsCodeBody(tv_phone.getText().toString(), "2");
        UserModel.getInstance().getSmscode(getCodeBody, new ApiCallBack() {
            @Override
            public void onSuccessful(String t) {
                Gson gson = new Gson();
                MBaseResponse apiResponse = gson.fromJson(t, MBaseResponse.class);
                // The countdown starts only on code 200; other codes show nothing, while onFailed
                // shows the error text.
                if (apiResponse.getCode() == 200) {
                    countDown();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void countDown() {
        // 60,000 ms in total with a 1,000 ms tick, which gives 60 ticks on btn_yzm.
        countDownTimer = new CountDownTimerUtils(btn_yzm, 60 * 1000L, 1000L);
        countDownTimer.start();
    }

    private void combitData() {
        // s_ysmm and yzm start empty because each mode fills only one of them, yet the request
        // sets both.
        String s_ysmm = "",
        s_xmm,
        cfmm,
        yzm = "",
        cfmm_yzm;

        if (isMM) {
            s_ysmm = et_ysmm.getText().toString();
            if (TextUtils.isEmpty(s_ysmm)) {
                Toast.makeText(context, "请输入原始密码", Toast.LENGTH_SHORT).show();
                return;
            }
            s_xmm = this.et_xmm.getText().toString();
            if (TextUtils.isEmpty(s_xmm)) {
                Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            cfmm = this.et_cfmm.getText().toString();
            if (TextUtils.isEmpty(cfmm)) {
                Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.equals(s_xmm, cfmm)) {
                Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // Length is checked only after the two entries match, so a short, mismatched pair
            // reports the mismatch first.
            if (s_xmm.length()<8){
                ToastUtil.showShort("密码最少8位");
                return;
            }
        } else {
            // Code mode checks the phone again, since the field stays editable when no user is
            // stored.
            if (TextUtils.isEmpty(tv_phone.getText().toString())) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
            if (!Utils.isMobleNumber(tv_phone.getText().toString())) {
                ToastUtil.showShort("请输入正确手机号");
                return;
            }
            yzm = et_pass.getText().toString();
            if (TextUtils.isEmpty(yzm)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            s_xmm = et_xmm_yzm.getText().toString();
            if (TextUtils.isEmpty(s_xmm)) {
                Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            cfmm_yzm = et_cfmm_yzm.getText().toString();
            if (TextUtils.isEmpty(cfmm_yzm)) {
                Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.equals(s_xmm, cfmm_yzm)) {
                Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            if (s_xmm.length()<8){
                ToastUtil.showShort("密码最少8位");
                return;
            }
        }
        AlterPwdReq req = new AlterPwdReq();
        req.setMessageCode(yzm);
        req.setOldPassword(s_ysmm);
        req.setNewPassword(s_xmm);
        // The two new-password entries are already known to be equal here, so the new password
        // also fills againPassword.
        req.setAgainPassword(s_xmm);
        // isMM tells alterPwd which mode is in use; yzm is empty in old-password mode and s_ysmm
        // is empty in code mode.
        UserModel.getInstance().alterPwd(req,isMM,new ApiCallBack() {

            @Override
            public void onSuccessful(String t) {
                Gson gson = new Gson();
                MBaseResponse apiResponse = gson.fromJson(t, MBaseResponse.class);
                // On any code other than 200, the dialog stays open and nothing is shown; on 200,
                // the locally saved password is cleared before closing.
                if (apiResponse.getCode() == 200) {
                    UserManager.getInstance().setPassword("");
                    ToastUtil.showShort("修改成功");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showLong(errorMsg);
            }
        });

    }
}
