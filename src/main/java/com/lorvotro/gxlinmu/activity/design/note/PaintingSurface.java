/*
 * Keeps an ordered list of GeoPoints drawn as one polyline on an osmdroid MapView, with one marker
 * overlay for each added point. addPoint appends a point and its marker, pushes the marker onto
 * the undo stack and empties the redo stack. revoke moves the newest marker to the redo stack and
 * drops its point, and recover moves it back and re-appends its position. The point list, the
 * polyline and both stacks change together so that marker order matches point order.
 */
package com.lorvotro.gxlinmu.activity.design.note;

import android.graphics.drawable.Drawable;

import com.lorvotro.gxlinmu.utils.SizedStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

/**
 * description: 绘图面
 */
public class PaintingSurface {

    /**
     * 地图点
     */
    private List<GeoPoint> pts = new ArrayList<>();

    /**
     * 线
     */
    public Polyline polyline = new Polyline();

    /**
     * 标记点栈
     */
    private Stack<Marker> markerStack = new Stack<>();

    /**
     * 撤销点栈
     */
    private Stack<Marker> revokeMarkerStack = new SizedStack<>(4);

    /**
     * The overlay manager of this view receives every marker and the polyline, and the view is
     * also passed to each new Marker.
     */
    private MapView map;

    public PaintingSurface(MapView mapView) {
        map = mapView;
    }

    /**
     * 添加点
     */
    public void addPoint(GeoPoint geoPoint, Drawable icon) {
        Marker marker = new Marker(map);
        marker.setIcon(icon);
        marker.setPosition(geoPoint);
        marker.setAnchor(0.5f, 0.5f);
        refreshMarker(marker);
        pts.add(geoPoint);
        polyline.setPoints(pts);
        // Removing and re-adding puts the polyline at the end of the overlay list, after the
        // marker just added.
        refreshPolyline();

        if (map != null) {
            markerStack.push(marker);
            // Drawing a new point discards any undone markers, so redo is no longer possible
            // afterwards.
            revokeMarkerStack.clear();
            map.invalidate();
        }
    }

    /**
     * 刷新标记点
     */
    private void refreshMarker(Marker marker) {
        // Removing first keeps the same marker from being listed twice in the overlays.
        if (map.getOverlayManager().contains(marker)) {
            map.getOverlayManager().remove(marker);
        }
        map.getOverlayManager().add(marker);
    }

    /**
     * 刷新线
     */
    private void refreshPolyline() {
        if (map.getOverlayManager().contains(polyline)) {
            map.getOverlayManager().remove(polyline);
        }
        map.getOverlayManager().add(polyline);
    }

    /**
     * 清除
     */
    private void clear() {
        pts.clear();
        markerStack.clear();
        revokeMarkerStack.clear();
    }

    public Stack<Marker> getMarkerStack() {
        return markerStack;
    }

    /**
     * 撤销
     */
    public boolean revoke() {
        // Returns false and changes nothing when no markers remain to undo.
        if (markerStack.size() > 0) {
            Marker revokeMarker = markerStack.pop();
            revokeMarkerStack.push(revokeMarker);
            map.getOverlayManager().remove(revokeMarker);
            // Removes the last point equal to the marker's position, keeping earlier equal points.
            int index = pts.lastIndexOf(revokeMarker.getPosition());
            if (index >= 0) pts.remove(index);
            polyline.setPoints(pts);
            refreshPolyline();
            return true;
        } else
            return false;
    }

    /**
     * 恢复
     */
    public boolean recover() {
        if (revokeMarkerStack.size() > 0) {
            Marker revokeMarker = revokeMarkerStack.pop();
            markerStack.push(revokeMarker);
            map.getOverlayManager().add(revokeMarker);
            // The position is appended at the end, so a point that is undone and then redone
            // returns to its former last place.
            pts.add(revokeMarker.getPosition());
            polyline.setPoints(pts);
            refreshPolyline();
            return true;
        } else
            return false;
    }
}
