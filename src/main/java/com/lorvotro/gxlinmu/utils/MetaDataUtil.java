/*
 * Reads a string from the application's own manifest meta-data through the package manager, using
 * the application context from BaseApplication.
 */
package com.lorvotro.gxlinmu.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.BaseApplication;

public class MetaDataUtil {
    /**
     * 获取 meta 中的数据
     */
    public static String getValue(String key) {
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = BaseApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(BaseApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                // A null or empty key, or a package that is not found, returns the empty string. A
                // key missing from the bundle makes getString return null.
                value = appInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
