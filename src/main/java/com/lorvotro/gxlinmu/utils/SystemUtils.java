package com.lorvotro.gxlinmu.utils;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission helpers.
 */
public class SystemUtils {

    /**
     * Asks for the permission when it is not granted yet; does nothing otherwise.
     */
    public static void requiresPermission(String permission, Activity activity) {
        if (!EasyPermissions.hasPermissions(activity, permission)) {
            EasyPermissions.requestPermissions(activity, "请同意以下权限", 2, permission);
        }
    }
}
