/*
 * Plans a route on a background thread and draws it on the map. onPreExecute builds the road
 * manager and a two-point list running from the given start to a fixed end point. doInBackground
 * asks that manager for a road and turns it into a colored polyline, and onPostExecute adds the
 * polyline to the map's overlays. doInBackground reads the fields that onPreExecute sets, so the
 * task must be started through execute and not by calling doInBackground directly.
 */
package com.lorvotro.mapview.navi;

import android.graphics.Color;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

/**
 * 地图导航任务（有线路路径规划）
 */
public class NaviTask extends AsyncTask<String,Integer,Polyline> {
    private MapView mapView;
    private double lat;
    private double lng;

    RoadManager mRoadManager;
    ArrayList<GeoPoint> mPoints;

    public NaviTask(MapView mapView, double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.mapView = mapView;
    }

    @Override
    protected void onPreExecute() {
        //初始化OSRM线路链接对象
        mRoadManager = new OSRMRoadManager(mapView.getContext());
        //创建途经点
        mPoints = new ArrayList<GeoPoint>();
        // The start point comes first and the fixed end point second, because getRoad follows the
        // waypoints in list order.
        mPoints.add(new GeoPoint(lat, lng));
        //固定终点坐标
        mPoints.add(new GeoPoint(41.80000, 123.37800));

    }

    @Override
    protected Polyline doInBackground(String... strings) {
        //请求路线规划
        Road road = mRoadManager.getRoad(mPoints);

        //解析线路
        if(road != null) {
            //绘制线路
        Polyline roadOverlay = new Polyline();
        //先设置线路的粗略点
        roadOverlay.setPoints(road.getRouteLow());

        roadOverlay.setPoints(road.mRouteHigh);

        //定制线路的颜色
        roadOverlay.setColor(Color.parseColor("#0938F7"));
        return roadOverlay;
        }
        return null;
    }


    @Override
    protected void onPostExecute(Polyline polyline) {
        // A null polyline means getRoad gave no road, so nothing is added; invalidate forces a
        // redraw so the new route shows at once.
        if (mapView != null && polyline != null) {
            //添加线路
            mapView.getOverlayManager().add(polyline);
            mapView.invalidate();
        }
    }



}
