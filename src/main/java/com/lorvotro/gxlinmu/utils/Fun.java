package com.lorvotro.gxlinmu.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.dataAccess.SuccessionGetPointSettingBean;
import com.lorvotro.gxlinmu.modle.overlay.Overlay;
import com.lorvotro.gxlinmu.modle.overlay.OverlayTransform;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;

/**
 * Map and business helpers shared by the design screens: vertex markers, stored polygons,
 * track point settings and a few code/name lookups.
 */
public class Fun {

    /**
     * Prefix of the ids of vertex markers ("标点"); clearBiaodian removes markers with it.
     */
    public static final String BIAODIAN_ID = "biaodian";

    /**
     * Last location result code seen by the map screens; reset when a sidebar is set up.
     */
    public static int lastLocationCode = 0;

    private static Fun instance;

    private Fun() {
    }

    public static Fun getInstance() {
        if (instance == null) {
            synchronized (Fun.class) {
                if (instance == null) {
                    instance = new Fun();
                }
            }
        }
        return instance;
    }

    /**
     * Stored track point setting (interval and mode), or null when none was saved.
     */
    public SuccessionGetPointSettingBean getSuccessionGetPointSetBean() {
        return DbOperationHelper.queryOne(SuccessionGetPointSettingBean.class);
    }

    /**
     * Saves the track point setting, replacing the stored one.
     */
    public void saveSuccessionGetPointSetBean(SuccessionGetPointSettingBean bean) {
        SuccessionGetPointSettingBean old = getSuccessionGetPointSetBean();
        if (old == null) {
            DbOperationHelper.insert(bean);
        } else {
            DbOperationHelper.updateByPrimaryKey(bean, "getPointType", String.valueOf(old.getGetPointType()));
        }
    }

    /**
     * Removes every vertex marker (id starting with "biaodian") from the map.
     */
    public void clearBiaodian(MapView mapView) {
        if (mapView == null) return;
        List<org.osmdroid.views.overlay.Overlay> remove = new ArrayList<>();
        for (org.osmdroid.views.overlay.Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Marker) {
                String id = ((Marker) overlay).getId();
                if (id != null && id.startsWith(BIAODIAN_ID)) {
                    remove.add(overlay);
                }
            }
        }
        for (org.osmdroid.views.overlay.Overlay overlay : remove) {
            if (overlay instanceof Marker) {
                ((Marker) overlay).closeInfoWindow();
            }
            mapView.getOverlayManager().remove(overlay);
        }
        mapView.invalidate();
    }

    /**
     * One marker per point, id "biaodian" + index. A tap shows the coordinates; when canDelete the
     * dialog offers to delete the point and hands the marker position to deleteCallBack. With a
     * drag listener the markers can be dragged.
     */
    public void addBiaodianMarker(MapHelper mapHelper, MapView mapView, List<GeoPoint> points, Context context,
                                  boolean canDelete, ObjectCallBack deleteCallBack, Marker.OnMarkerDragListener dragListener) {
        if (mapView == null || points == null) return;
        for (int i = 0; i < points.size(); i++) {
            Marker marker = mapHelper.addMarker(mapView, points.get(i), "节点" + i, dragListener,
                    (m, map) -> {
                        showLonLatDialog(m.getPosition(), context, canDelete && deleteCallBack != null, deleteCallBack);
                        return true;
                    }, context.getDrawable(R.mipmap.ic_marker_normal));
            marker.setId(BIAODIAN_ID + i);
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
            marker.setInfoWindow(null);
        }
        mapView.invalidate();
    }

    /**
     * Shows longitude and latitude of a point. With canDelete the dialog has a "删除" button that
     * passes the point to deleteCallBack.
     */
    public void showLonLatDialog(GeoPoint point, Context context, boolean canDelete, ObjectCallBack deleteCallBack) {
        if (point == null || context == null) return;
        String message = String.format(Locale.CHINA, "经度：%.6f\n纬度：%.6f", point.getLongitude(), point.getLatitude());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("坐标")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        if (canDelete && deleteCallBack != null) {
            builder.setNegativeButton("删除", (dialog, which) -> {
                dialog.dismiss();
                deleteCallBack.editContentCallBack(point);
            });
        }
        builder.show();
    }

    /**
     * Province code of a city code: "4501" gives "45". Empty for an empty code.
     */
    public String conductShengCode(String shiCode) {
        if (TextUtils.isEmpty(shiCode)) return "";
        return shiCode.length() > 2 ? shiCode.substring(0, 2) : shiCode;
    }

    /**
     * One FolderOverlay per stored shape in use (operation type not 0) whose column equals
     * value; each folder is named with the row id.
     */
    public List<FolderOverlay> getFolderOverlays(Context context, MapView mapView, String columnName, String columnValue) throws jsqlite.Exception {
        List<FolderOverlay> folderOverlays = new ArrayList<>();
        List<Overlay> overlays = DatabaseHandler.obtain(context, "gxlm.sqlite").selectByColumnSql(columnName, columnValue);
        for (Overlay overlay : overlays) {
            if (overlay.getOperationType() == 0) {
                continue;
            }
            String json = overlay.getPolygonJsonText();
            if (TextUtils.isEmpty(json)) json = overlay.getMultiPolygonJsonText();
            if (TextUtils.isEmpty(json)) json = overlay.getLineJsonText();
            if (TextUtils.isEmpty(json)) json = overlay.getPointJsonText();
            FolderOverlay folderOverlay = OverlayTransform.getOverlayFromGeoJson(mapView, json);
            if (folderOverlay == null) {
                continue;
            }
            folderOverlay.setName(overlay.getId());
            folderOverlays.add(folderOverlay);
        }
        return folderOverlays;
    }

    /**
     * Replaces the ring of the stored polygon with the given id.
     */
    public void updatePolygon(Context context, String id, List<GeoPoint> points) {
        if (TextUtils.isEmpty(id) || points == null || points.isEmpty()) return;
        Overlay overlay = new Overlay();
        overlay.setId(id);
        overlay.setPolygon(points);
        DatabaseHandler.obtain(context, "gxlm.sqlite").updateOverlay(overlay);
    }

    /**
     * 林木权属争议: "0" 无, "1" 有.
     */
    public String getZhengyiNameByCode(String code) {
        if ("0".equals(code)) return "无";
        if ("1".equals(code)) return "有";
        return "";
    }

    public String getZhengyiCodeByName(String name) {
        if ("无".equals(name)) return "0";
        if ("有".equals(name)) return "1";
        return "";
    }

    /**
     * True when the species group or species is a eucalyptus (桉树).
     */
    public boolean judgeAnshu(String shuZhongZmc, String shuZhongMc) {
        return (shuZhongZmc != null && shuZhongZmc.contains("桉"))
                || (shuZhongMc != null && shuZhongMc.contains("桉"));
    }
}
