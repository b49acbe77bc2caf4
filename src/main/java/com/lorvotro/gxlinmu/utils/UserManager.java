/*
 * Keeps the signed-in user's data. Small settings such as password, phone, name, the remember flag
 * and the current task id go straight to MySharedPreference under fixed keys. The UserInfoBean is
 * stored in the database and cached in memory. The cache fills lazily from the first stored row,
 * so the login id, token and region code getters, isLogin and deleteUserInfo read the database
 * only when nothing is cached.
 */
package com.lorvotro.gxlinmu.utils;

import android.text.TextUtils;

import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.modle.UserInfoBean;

public class UserManager {

    private static UserManager instance;

    private UserInfoBean userInfoBean;


    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void setPassword(String password) {
        MySharedPreference.put("passWord", password);
    }

    public String getPassword() {
        return MySharedPreference.getPassWord();
    }

    public void setRememberPwd(boolean remember) {
        MySharedPreference.put("is_remember_pwd", remember);
    }

    public void setUserPhone(String phone) {
        MySharedPreference.put("telephone", phone);
    }

    public String getUserPhone() {
        return MySharedPreference.getUserPhone();
    }

    public boolean getRememberPwd() {
        return MySharedPreference.getIsRememberPwd();
    }

    public void setUserName(String userName) {
        MySharedPreference.put("userName", userName);
    }

    public String getUserName() {
        return MySharedPreference.getUserName();
    }

    public void setTaskId(String taskId) {
        MySharedPreference.put("zuoye_task_id", taskId);
    }

    public String getTaskId() {
        return MySharedPreference.getTaskId();
    }

    public String getLoginId() {
        // These three getters return an empty string when no user is stored, so isLogin is false
        // both with no user and when the stored loginId is empty.
        return getUserInfoBean() == null ? "" : getUserInfoBean().getLoginId();
    }

    public String getToken() {
        return getUserInfoBean() == null ? "" : getUserInfoBean().getTokenValue();
    }

    public String getXzCode() {
        return getUserInfoBean() == null ? "" : getUserInfoBean().getXzCode();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getLoginId());
    }

    /**
     * A null bean is ignored. With no stored user it inserts; otherwise it updates the row whose
     * loginId equals the new bean's loginId. The cache is then replaced.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        if (userInfoBean == null)
            return;
        if (getUserInfoBean() == null) {
            DbOperationHelper.insert(userInfoBean);
        } else {
            DbOperationHelper.updateByPrimaryKey(userInfoBean, "loginId", userInfoBean.getLoginId());
        }
        this.userInfoBean = userInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            userInfoBean = DbOperationHelper.queryOne(UserInfoBean.class);
        }
        return userInfoBean;
    }

    public void deleteUserInfo() {
        UserInfoBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null) {
            // Clearing the cache after the delete makes the next getUserInfoBean call query the
            // database again.
            DbOperationHelper.deleteByPrimaryKey(UserInfoBean.class, "loginId", getLoginId());
            this.userInfoBean = null;
        }
    }
}
