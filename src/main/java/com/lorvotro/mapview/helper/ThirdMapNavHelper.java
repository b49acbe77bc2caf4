/*
 * Hands a destination to an installed third-party map app by starting an intent with
 * FLAG_ACTIVITY_NEW_TASK, so that a context outside an Activity can launch it. When no app
 * answers, a prompt dialog tells the user the app is missing or outdated, and both of its buttons
 * only dismiss it.
 */
package com.lorvotro.mapview.helper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Description:第三方地图导航
 */
public class ThirdMapNavHelper {

    /**
     * 唤醒百度地图导航
     *
     * @param poiName 目的地
     * @param lat     纬度
     * @param lng     经度
     */
    public static void toBaiduNavi(Context context, final String poiName, double lat, double lng) {
        try {
            // Coordinates are labelled wgs84 for the target app and the name is inserted as given;
            // if parsing the string fails, only a stack trace is printed and no dialog appears.
            Intent intent = Intent.parseUri("intent://map/direction?destination=latlng:"
                    + lat + ","
                    + lng + "|name:"
                    + poiName // 终点
                    + "&coord_type=wgs84&mode=bus&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Showing this dialog needs a context that can host windows, such as an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您尚未安装百度地图app或app版本过低!");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * 唤醒高德地图导航
     *
     * @param poiName 目的地
     * @param lat     纬度
     * @param lng     经度
     */
    public static void toAmapNavi(final Context context, final String poiName, double lat, double lng) {
        try {
            // Unlike the other method, the destination name goes through Uri.encode, so spaces or
            // ampersands in it cannot break the query string.
            Uri mUri = Uri.parse("amapuri://route/plan/?dlat="
                    + lat + "&dlon="
                    + lng + "&dname=" + Uri.encode(poiName) + "&dev=1&t=1");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您尚未安装高德地图app或app版本过低!");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }
}
