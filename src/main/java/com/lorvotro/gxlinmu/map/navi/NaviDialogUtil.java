/*
 * Shows a list dialog of three navigation choices for a named point, run from a map view's
 * context. The chosen index either starts NaviActivity with the coordinates or hands the name and
 * coordinates to ThirdMapNavHelper for one of two external map apps. Cancel only closes the
 * dialog.
 */
package com.lorvotro.gxlinmu.map.navi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.lorvotro.gxlinmu.activity.navi.NaviActivity;
import com.lorvotro.mapview.helper.ThirdMapNavHelper;

import org.osmdroid.views.MapView;

/**
 * Lets the user pick how to navigate to a place: the app's own route screen or a third-party map
 * app.
 */
public class NaviDialogUtil {

    /**
     * The order sets the click index: 0 starts NaviActivity, 1 calls toAmapNavi, and any other
     * index calls toBaiduNavi.
     */
    private static final String[] ITEMS = {"应用内导航", "高德地图", "百度地图"};

    public void showSelectNavigation(MapView mapView, String name, double lat, double lon) {
        // Without a map view there is no Context, so nothing is shown.
        if (mapView == null) return;
        Context context = mapView.getContext();
        new AlertDialog.Builder(context)
                .setTitle("选择导航方式")
                .setItems(ITEMS, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 0) {
                        // Only lat and lon are passed, under the extras "lat" and "lon"; the name
                        // is not sent to NaviActivity.
                        Intent intent = new Intent(context, NaviActivity.class);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        context.startActivity(intent);
                    } else if (which == 1) {
                        ThirdMapNavHelper.toAmapNavi(context, name, lat, lon);
                    } else {
                        // Reached for every index other than 0 and 1.
                        ThirdMapNavHelper.toBaiduNavi(context, name, lat, lon);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
