/*
 * Runs a login screen with two modes, username plus password or phone plus SMS code, chosen by the
 * isMmModel flag that judgeLogin, alterLink and loginSuccess all read. Taps reach onViewClicked,
 * which checks the input and passes the credentials to the presenter. The presenter replies
 * through loginSuccess or loginError and the loading callbacks. On success the activity saves or
 * clears the remembered credentials in UserManager, opens MainActivity and finishes. Typing one
 * exact username reveals a backend-address field, and a login made while that field is showing
 * first asks whether to store the address.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.base.BaseMvpActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.SmsCodeBody;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.CountDownTimerUtils;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_zhanghao)
    EditText editUsername;
    @BindView(R.id.et_mima)
    EditText editPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.line_link)
    View lineLink;


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;

    @BindView(R.id.ll_user)
    View llUser;
    @BindView(R.id.ll_yzm)
    View llYzm;
    @BindView(R.id.iv_jiantou_mm)
    View ivJiantouMm;
    @BindView(R.id.iv_jiantou_yzm)
    View ivJiantouYzm;

    @BindView(R.id.iv_eye)
    CheckedImageLayout ivEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requiresPermission();
        checkAppUpdate(false);
    }

    private void initView() {
        Utils.setEditTextInhibitInputSpeChat(editUsername);
        // Username and password are restored only when the remember flag is set, but the saved
        // phone is always restored so code-mode users keep their last number.
        if (UserManager.getInstance().getRememberPwd()) {
            editPassword.setText(UserManager.getInstance().getPassword());
            editUsername.setText(UserManager.getInstance().getUserName());
        }
        etPhone.setText(UserManager.getInstance().getUserPhone());
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username also wipes the password, so a restored password is never
                // left paired with a newly typed account name.
                if (TextUtils.isEmpty(editUsername.getText().toString())) {
                    editPassword.setText("");
                } else {
                    // Only this exact text matches, and nothing in this class hides the link row
                    // again once it has been revealed.
                    if (editUsername.getText().toString().equals("老铁666")) {
                        ToastUtil.showShort("修改后端地址");
                        llLink.setVisibility(View.VISIBLE);
                        lineLink.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * A null context is ignored. A context that is not an Activity, such as the application
     * context, has no task to launch into, so it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void intent(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Starts in password mode. changeModel runs only when a mode is tapped, so the layout's
     * initial visibility has to match this default.
     */
    private boolean isMmModel = true; //是否是密码登录

    @OnClick({R.id.tv_login, R.id.ll_mm_model, R.id.ll_ydm_model, R.id.iv_eye, R.id.tv_register, R.id.btn_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:   //登录
                judgeLogin();
                break;
            case R.id.ll_mm_model:   //密码登录模式
                isMmModel = true;
                changeModel();
                break;
            case R.id.ll_ydm_model:   //验证码登录模式
                isMmModel = false;
                changeModel();
                break;
            case R.id.iv_eye:   //密码是否隐藏
                // Checked means the password is visible. Unchecking brings back dot masking, and
                // checking swaps in HideReturnsTransformationMethod, which shows the text plainly.
                if (ivEye.isChecked()) {
                    ivEye.setChecked(false);
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivEye.setChecked(true);
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_register:   //注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.btn_yzm:   //获取验证码
                countDown();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void countDown() {
        // An empty phone and a malformed phone are rejected before any request is sent, each with
        // its own message.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if(!Utils.isMobleNumber(etPhone.getText().toString())){
            ToastUtil.showShort("请输入正确手机号");
            return;
        }
        //调用获取验证码接口
        UserModel.getInstance().getSmscode(new SmsCodeBody(etPhone.getText().toString(), "0"), new ApiCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Only response code 200 starts the countdown on btnYzm: 60000 ms with a tick
                // every 1000 ms, which is 60 ticks. Any other code does nothing visible, and a
                // failed call shows the callback's message.
                MBaseResponse mBaseResponse = new Gson().fromJson(data, MBaseResponse.class);
                if (mBaseResponse.getCode() == 200) {
                    new CountDownTimerUtils(btnYzm, 60000, 1000).start();
                }
            }

            @Override
            public void onFailed(String result) {
                ToastUtil.showShort(result);
            }
        });
    }

    /**
     * 判断登录
     */
    private void judgeLogin() {
        // Checks run in order, so only the first failing rule is reported. For example, a
        // 25-character name with an empty password gets the password message, not the length one.
        if (isMmModel) { //密码模式
            if (TextUtils.isEmpty(editUsername.getText().toString())) {
                ToastUtil.showShort("请输入用户名/手机号");
            } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
                ToastUtil.showShort("请输入密码");
            } else if (editUsername.getText().toString().length() > 20) {
                ToastUtil.showShort("用户名不能超过20位");
            } else {
                // While the link row is visible, the login is routed through alterLink, and either
                // dialog button still ends in a login.
                if (llLink.getVisibility() == View.VISIBLE) {
                    alterLink();
                } else {
                    presenter.login(editUsername.getText().toString(), editPassword.getText().toString(), isMmModel);
                }
            }
        } else {  //验证码模式
            // Both fields are checked for emptiness before the phone format, so an empty code is
            // reported even when the number is malformed.
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtil.showShort("请输入手机号");
            }else if (TextUtils.isEmpty(etYanzhengma.getText().toString())) {
                ToastUtil.showShort("请输入验证码");
            }else if(!Utils.isMobleNumber(etPhone.getText().toString())){
                ToastUtil.showShort("请输入正确手机号");
            }else {
                // The phone and code travel in the username and password slots, and isMmModel
                // tells the presenter how to read them.
                presenter.login(etPhone.getText().toString(), etYanzhengma.getText().toString(), isMmModel);
            }
        }

    }

    /**
     * 密码登录模式和验证码登录模式切换
     */
    private void changeModel() {
        // Only the arrow markers and input groups are swapped. No text is cleared, so input typed
        // in the other mode is kept.
        if (isMmModel) {
            ivJiantouMm.setVisibility(View.VISIBLE);
            ivJiantouYzm.setVisibility(View.GONE);
            llUser.setVisibility(View.VISIBLE);
            llYzm.setVisibility(View.GONE);
        } else {
            ivJiantouMm.setVisibility(View.GONE);
            ivJiantouYzm.setVisibility(View.VISIBLE);
            llUser.setVisibility(View.GONE);
            llYzm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改后台地址
     */
    private void alterLink() {
        // Both buttons dismiss the dialog and log in with the same fields. Only confirm first
        // stores the etLink text under "custom_link" and calls RetrofitUtils.reset() before the
        // request is issued.
        DialogUtil.createDefaultDialog(this, "提示", "是否修改后端地址?", "确定", iDialog -> {
            iDialog.dismiss();
            MySharedPreference.put("custom_link", etLink.getText().toString());
            RetrofitUtils.reset();
            presenter.login(editUsername.getText().toString(), editPassword.getText().toString(), isMmModel);
        }, "取消", iDialog -> {
            iDialog.dismiss();
            presenter.login(editUsername.getText().toString(), editPassword.getText().toString(), isMmModel);
        });
    }

    @Override
    public void loginSuccess() {
        // Disabling the button stops a second tap from starting another login while MainActivity
        // is opening.
        tvLogin.setEnabled(false);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Credentials are kept only when the remember flag is set and the login used password
        // mode. Any other success blanks both values, so a code login also forgets a remembered
        // password.
        if (UserManager.getInstance().getRememberPwd() && isMmModel) {
            UserManager.getInstance().setPassword(editPassword.getText().toString());
            UserManager.getInstance().setUserName(editUsername.getText().toString());
        } else {
            UserManager.getInstance().setPassword("");
            UserManager.getInstance().setUserName("");
        }
        // The phone is stored only after a code-mode success, and initView pre-fills it next time.
        if (!isMmModel) {
            UserManager.getInstance().setUserPhone(etPhone.getText().toString());
        }
        // The login is logged, then the activity finishes so that Back from MainActivity does not
        // return here.
        WriteLog.getInstance().writeContent("登录", null);
        finish();
    }

    @Override
    public void loginError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // This label is shown in the loading dialog for the duration of a login request.
        showLoadingDialog("登录中...");
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

}
