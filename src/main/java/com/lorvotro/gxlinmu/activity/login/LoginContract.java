/*
 * Defines the MVP roles for login: the Model sends a LoginRequestBody and reports back through
 * ApiCallBack, the Presenter takes raw credentials plus the mode flag, and the View receives
 * either success or an error message.
 */
package com.lorvotro.gxlinmu.activity.login;

import com.lorvotro.gxlinmu.base.mvp.IBaseModel;
import com.lorvotro.gxlinmu.base.mvp.IBaseView;
import com.lorvotro.gxlinmu.modle.LoginRequestBody;
import com.lorvotro.gxlinmu.network.ApiCallBack;

public interface LoginContract {
    interface Model extends IBaseModel {
        void loginUser(LoginRequestBody body, ApiCallBack callBack);
    }

    interface View extends IBaseView {
        void loginSuccess();
        void loginError(String msg);
    }

    interface Presenter  {
        /**
         * When isMmModel is false, username and password carry the phone number and the SMS code.
         */
        void login(String username, String password, boolean isMmModel);
    }
}
