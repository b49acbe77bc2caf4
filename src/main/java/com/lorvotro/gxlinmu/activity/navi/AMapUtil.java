package com.lorvotro.gxlinmu.activity.navi;

import com.lorvotro.gxlinmu.R;

import java.util.Locale;

/**
 * Route helpers for the AMap drive/walk steps: direction icons by action name and readable
 * time and distance texts.
 */
public class AMapUtil {

    private AMapUtil() {
    }

    /**
     * Icon of a driving step action, e.g. "左转", "向右前方行驶", "左转调头".
     */
    public static int getDriveActionID(String actionName) {
        if (actionName == null || actionName.length() == 0) {
            return R.drawable.dir_straight;
        }
        if (actionName.contains("调头")) {
            return R.drawable.dir_uturn;
        }
        if (actionName.contains("左")) {
            return R.drawable.dir_left;
        }
        if (actionName.contains("右")) {
            return R.drawable.dir_right;
        }
        if (actionName.contains("到达") || actionName.contains("终点")) {
            return R.mipmap.dir_end;
        }
        return R.drawable.dir_straight;
    }

    /**
     * Icon of a walking step action; crossings, bridges and underpasses count as straight on.
     */
    public static int getWalkActionID(String actionName) {
        if (actionName != null && (actionName.contains("人行横道") || actionName.contains("过街天桥")
                || actionName.contains("地下通道"))) {
            return R.drawable.dir_straight;
        }
        return getDriveActionID(actionName);
    }

    /**
     * Seconds as "1小时5分钟", "12分钟" or "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return minute == 0 ? hour + "小时" : hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres as "12公里", "3.4公里" or "850米".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 10000) {
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter >= 1000) {
            return String.format(Locale.CHINA, "%.1f公里", lenMeter / 1000.0);
        }
        return lenMeter + "米";
    }
}
