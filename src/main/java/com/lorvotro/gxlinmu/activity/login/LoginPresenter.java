/*
 * Sends the login request through the model and turns the raw JSON reply into a stored user or an
 * error on the view. The reply is read twice: Gson maps the envelope to UseResponse for code and
 * message, and readUser walks the tree to build UserInfoBean, filling token fields from tokenInfo.
 * Each callback first checks that the view is still attached, so a reply that arrives after the
 * view detaches is dropped and nothing is stored. Success needs code 200 and a user object, and
 * saveUser runs before loginSuccess.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.base.mvp.BasePresenter;
import com.lorvotro.gxlinmu.modle.LoginRequestBody;
import com.lorvotro.gxlinmu.modle.UseResponse;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.WriteLog;

/**
 * Logs in by user name + password or by phone + SMS code, and stores the returned user record
 * (with its token) where UserManager and RetrofitUtils read it.
 */
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    @Override
    protected LoginContract.Model createModule() {
        return new LoginModel();
    }

    @Override
    public void login(String username, String password, boolean isMmModel) {
        // Without a view no request is sent.
        if (!isViewAttached()) return;
        getView().showLoading();
        LoginRequestBody body = new LoginRequestBody(username, password, isMmModel);
        getModule().loginUser(body, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // Returning here also skips saveUser, so a late reply leaves no stored user.
                if (!isViewAttached()) return;
                getView().dismissLoading();
                UseResponse response = null;
                UserInfoBean userInfoBean = null;
                // Both parses share one try: if readUser throws after the envelope was parsed,
                // response stays set and userInfoBean stays null, so the server message is shown
                // below.
                try {
                    response = new Gson().fromJson(result, UseResponse.class);
                    userInfoBean = readUser(result);
                } catch (JsonParseException | IllegalStateException e) {
                    WriteLog.getInstance().writeContent("登录返回解析失败:" + e.getMessage(), null);
                }
                // Null when the envelope could not be parsed.
                if (response == null) {
                    getView().loginError("登录失败");
                    return;
                }
                // Example: code 200 with no data.loginUser makes readUser return null, so the
                // error branch runs with the server message or the default text.
                if (response.getCode() != 200 || userInfoBean == null) {
                    getView().loginError(TextUtils.isEmpty(response.getMessage()) ? "登录失败" : response.getMessage());
                    return;
                }
                saveUser(userInfoBean, isMmModel);
                getView().loginSuccess();
            }

            @Override
            public void onFailed(String errorMessage) {
                if (!isViewAttached()) return;
                getView().dismissLoading();
                getView().loginError(TextUtils.isEmpty(errorMessage) ? "登录失败" : errorMessage);
            }
        });
    }

    /**
     * Reads data.loginUser; tokenValue and loginId missing there are taken from data.tokenInfo.
     */
    private UserInfoBean readUser(String result) {
        JsonObject root = JsonParser.parseString(result).getAsJsonObject();
        // Each missing or non-object level returns null instead of throwing.
        if (!root.has("data") || !root.get("data").isJsonObject()) return null;
        JsonObject data = root.getAsJsonObject("data");
        if (!data.has("loginUser") || !data.get("loginUser").isJsonObject()) return null;
        JsonObject loginUser = data.getAsJsonObject("loginUser");
        if (data.has("tokenInfo") && data.get("tokenInfo").isJsonObject()) {
            JsonObject tokenInfo = data.getAsJsonObject("tokenInfo");
            for (String key : new String[]{"tokenValue", "loginId"}) {
                // A value already present in loginUser wins. Example: loginUser tokenValue "" and
                // tokenInfo tokenValue "abc" gives "abc".
                if (isBlank(loginUser, key) && !isBlank(tokenInfo, key)) {
                    loginUser.add(key, tokenInfo.get(key));
                }
            }
        }
        return new Gson().fromJson(loginUser, UserInfoBean.class);
    }

    private static boolean isBlank(JsonObject object, String key) {
        // Blank means absent, JSON null, or an empty string.
        return !object.has(key) || object.get(key).isJsonNull() || TextUtils.isEmpty(object.get(key).getAsString());
    }

    /**
     * Stores the user with its token; RetrofitUtils reads the token from UserManager on every
     * request.
     */
    private void saveUser(UserInfoBean userInfoBean, boolean isMmModel) {
        UserManager.getInstance().setUserInfoBean(userInfoBean);
        // loginId may have been filled from tokenInfo in readUser.
        MySharedPreference.put("userId", userInfoBean.getLoginId());
        // 密码登录时记住用户名和密码(LoginActivity.loginSuccess 保存)
        UserManager.getInstance().setRememberPwd(isMmModel);
    }
}
