/*
 * Registration screen that collects a real name, login name, phone, password, an SMS code and the
 * value sent as idCardNumber, checks them on the device, then posts them through UserModel. Every
 * clickable view routes into onViewClicked, which picks by view id between requesting the SMS
 * code, registering, toggling password visibility and closing. The SMS button's 60-second
 * countdown starts only after the server answers with code 200. Registration shows a loading
 * dialog, closes it in both callbacks and ends the screen on a 200 reply. One registerBody,
 * created in onCreate, is refilled on each attempt.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.RegisterRequestBody;
import com.lorvotro.gxlinmu.modle.SmsCodeBody;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.CountDownTimerUtils;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_shenfenzheng)
    EditText mEtShenfenzheng;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    @BindView(R.id.iv_eye)
    CheckedImageLayout ivEye;

    /**
     * Created once in initData and reused across attempts; register overwrites all six fields it
     * sets before each request, so a retry never sends an earlier attempt's values for them.
     */
    private RegisterRequestBody registerBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    private void initView() {
        Utils.setEditTextInhibitInputSpeChat(mEtName);
        Utils.setEditTextInhibitInputSpeChat(etUserName);

        // Key input is limited to the digits 0-9 plus x and X, so an entry like 12345X is accepted
        // and any other letter is dropped; getInputType reports the numeric class to the input
        // method.
        mEtShenfenzheng.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] xiaoshudian = new char[]{
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'
                };
                return xiaoshudian;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
    }

    private void initData() {
        registerBody = new RegisterRequestBody();
    }

    /**
     * The four clickable views share this one handler and the switch tells them apart by id.
     */
    @OnClick({R.id.tv_to_login, R.id.btn_register, R.id.btn_yzm, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.btn_yzm:
                countDown();
                break;
            case R.id.iv_eye:
                // The eye view's checked state tracks visibility: checked shows the password as
                // plain text and unchecked masks it, so each tap flips both together.
                if (ivEye.isChecked()) {
                    ivEye.setChecked(false);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivEye.setChecked(true);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_to_login:
                finish();
                break;
        }
    }

    /**
     * The phone is checked before any network call: empty input or input rejected by
     * Utils.isMobleNumber stops with a toast. The countdown on btnYzm starts only when the parsed
     * reply code is 200, running 60000 ms in 1000 ms steps, which is 60 ticks.
     */
    private void countDown() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (!Utils.isMobleNumber(mEtPhone.getText().toString())) {
            ToastUtil.showShort("请输入正确手机号");
            return;
        }
        UserModel.getInstance().getSmscode(new SmsCodeBody(mEtPhone.getText().toString(), "1"), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if (response.getCode() == 200) {
                    new CountDownTimerUtils(btnYzm, 60000L, 1000L).start();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    /**
     * Any of the six fields may hold focus when register is tapped, so the keyboard is hidden for
     * each one.
     */
    private void hideSoftKey() {
        Utils.hideSoftInput(etYanzhengma);
        Utils.hideSoftInput(mEtName);
        Utils.hideSoftInput(etUserName);
        Utils.hideSoftInput(mEtPhone);
        Utils.hideSoftInput(mEtPassword);
        Utils.hideSoftInput(mEtShenfenzheng);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: the idCardNumber
     * field (empty, then format), code, real name, login name, phone (empty, then format),
     * password (empty, then length), then the two 20-character limits.
     */
    private void register() {
        hideSoftKey();
        if (TextUtils.isEmpty(mEtShenfenzheng.getText().toString())) {
            ToastUtil.showShort("请输入身份证号");
            return;
        }
        if (!Utils.isShenfenzheng(mEtShenfenzheng.getText().toString())) {
            ToastUtil.showShort("请输入正确身份证号");
            return;
        }
        if (TextUtils.isEmpty(etYanzhengma.getText().toString())) {
            ToastUtil.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtil.showShort("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtil.showShort("请输入登录名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (!Utils.isMobleNumber(mEtPhone.getText().toString())) {
            ToastUtil.showShort("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        // Length is counted after trimming, so "abcd123 " has 8 characters but trims to 7 and is
        // rejected.
        if (mEtPassword.getText().toString().trim().length() < 8) {
            ToastUtil.showShort("密码最少8位");
            return;
        }

        // These upper limits count the untrimmed text; a 21-character name fails here after
        // passing the empty check.
        if (mEtName.getText().toString().length() > 20) {
            ToastUtil.showShort("真实姓名不能超过20位");
            return;
        }
        if (etUserName.getText().toString().length() > 20) {
            ToastUtil.showShort("登录名不能超过20位");
            return;
        }
        // The raw, untrimmed text of each field is what gets sent.
        registerBody.realName = mEtName.getText().toString();
        registerBody.username = etUserName.getText().toString();
        registerBody.telephone = mEtPhone.getText().toString();
        registerBody.password = mEtPassword.getText().toString();
        registerBody.idCardNumber = mEtShenfenzheng.getText().toString();
        registerBody.smsCode = etYanzhengma.getText().toString();
        // The dialog is dismissed in both callbacks, so each reply path closes it.
        showLoadingDialog("正在注册...");
        UserModel.getInstance().userRegister(registerBody, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                // Only code 200 shows the success toast and closes the screen; any other code
                // leaves the form filled in.
                if (response.getCode() == 200) {
                    ToastUtil.showShort("注册成功");
                    finish();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showLong(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

}
