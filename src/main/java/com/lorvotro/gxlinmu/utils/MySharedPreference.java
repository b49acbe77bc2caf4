package com.lorvotro.gxlinmu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.BaseApplication;

/**
 * Key-value settings of the app in one SharedPreferences file. put/get keep the value's type
 * (String, Boolean, Integer, Long, Float); the typed getters below read the keys the screens
 * write.
 */
public class MySharedPreference {

    private static final String FILE_NAME = "gxlinmu_config";

    private static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under key; null removes the key, other types are stored as their text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key with the type of defaultObject; a stored value of another type gives the
     * default.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        try {
            if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else {
                return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    private static String getString(String key, String defaultValue) {
        return (String) get(key, defaultValue);
    }

    public static String getPassWord() {
        return getString("passWord", "");
    }

    public static boolean getIsRememberPwd() {
        return (Boolean) get("is_remember_pwd", false);
    }

    public static String getUserPhone() {
        return getString("telephone", "");
    }

    public static String getUserName() {
        return getString("userName", "");
    }

    public static String getTaskId() {
        return getString("zuoye_task_id", "");
    }

    /**
     * Navigation mode: 1 = drive (default), 2 = walk.
     */
    public static int getNaviModel() {
        return (Integer) get("navi_model", 1);
    }

    public static String getApplyType() {
        return getString("applyType", "");
    }

    public static String getAreaCode() {
        return getString("areaCode", "");
    }

    /**
     * Id of the permit application being edited.
     */
    public static String getUuid() {
        return getString("applyUuId", "");
    }

    /**
     * The stored "userId", else the logged-in user's loginId.
     */
    public static String getUserId() {
        String userId = getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
            userId = UserManager.getInstance().getLoginId();
        }
        return userId == null ? "" : userId;
    }

    public static String getProvince() {
        return getString("province", "请选择");
    }

    public static String getCity() {
        return getString("city", "请选择");
    }

    public static String getCounty() {
        return getString("county", "请选择");
    }

    public static String getXiang() {
        return getString("xiang", "请选择");
    }

    public static String getXiangCode() {
        return getString("xiangCode", "");
    }
}
