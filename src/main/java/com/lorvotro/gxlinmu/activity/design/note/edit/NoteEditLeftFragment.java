/*
 * Adds and removes vertices of a polygon drawn on an osmdroid map. setLeftFragment stores the
 * shared map state and adds a tap overlay. While the plus button is active (selectBtn 1), each tap
 * becomes a GeoPoint that goes to PaintingSurface when operationType is 1, or is inserted into the
 * top polygon of polygonStack when it is 0. Removal uses the marker passed to setClickMarker and
 * runs when the minus button is pressed. Each polygon edit builds a new Polygon, swaps it onto the
 * map, pushes it on polygonStack so it can be undone, and redraws all vertex markers.
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.note.PaintingSurface;
import com.lorvotro.gxlinmu.base.BaseFragment;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/***********************
 * 笔记编辑页面左侧控件
 *******************************/
public class NoteEditLeftFragment extends BaseFragment {
    @BindView(R.id.iv_jian)
    ImageView iv_jian;
    @BindView(R.id.iv_jia)
    ImageView iv_jia;
    /**
     * 1 makes taps add points; 2, set by the minus button, makes taps do nothing. It starts at 1,
     * so adding is on by default.
     */
    private int selectBtn = 1;
    private MapView mapView;
    private int operationType;
    private OverlayManager overlayManager;
    private List<Marker> markerList;
    private Stack<Polyline> polylineStack;
    private Stack<Polygon> polygonStack;
    /**
     * The marker chosen through setClickMarker for reducePosition() to delete; it is reset to null
     * after each removal attempt.
     */
    private Marker currentMarker;
    private Marker.OnMarkerDragListener dragListener;
    private Marker.OnMarkerClickListener clickListener;
    private MapHelper mapHelper;
    private PaintingSurface paintInstance;

    /**
     * Must run before onViewCreated, which reads operationType, and before any tap, since tap
     * handling uses the mapHelper obtained there. Each call adds one more touch overlay to the
     * map.
     */
    void setLeftFragment(MapView mapView, int operationType, List<Marker> markerList, Stack<Polyline> polylineStack, Stack<Polygon> polygonStack,
                         Marker.OnMarkerDragListener dragListener, Marker.OnMarkerClickListener clickListener, PaintingSurface paintInstance) {
        this.mapView = mapView;
        this.operationType = operationType;
        this.markerList = markerList;
        this.overlayManager = mapView.getOverlayManager();
        this.polylineStack = polylineStack;
        this.polygonStack = polygonStack;
        this.dragListener = dragListener;
        this.clickListener = clickListener;
        this.paintInstance = paintInstance;

        Overlay mTouchOverlay = new Overlay() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
                // Screen pixels become map coordinates through the current projection. Returning
                // true marks the tap as handled even in removal mode, so other overlays do not
                // also act on it.
                if (selectBtn == 1) {
                    GeoPoint geoPoint = (GeoPoint) mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
                    addPosition(geoPoint);
                }
                return true;
            }
        };
        mapView.getOverlays().add(mTouchOverlay);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_note_edit_left;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapHelper = MapHelper.obtain();
        // With operationType 1 the whole left column is hidden and adding is forced on, so every
        // tap goes to PaintingSurface.
        if (operationType == 1) {
            iv_jian.setVisibility(View.GONE);
            iv_jia.setVisibility(View.GONE);
            // Their words are laid over them, so the column goes too.
            view.setVisibility(View.GONE);
            selectBtn = 1;
        }
    }

    @OnClick({R.id.iv_jia, R.id.iv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jia:
                selectBtn = 1;
                iv_jia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jia_pressed, null));
                iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jian, null));
                break;
            case R.id.iv_jian:
                // Choosing minus also removes the selected marker at once; each later press
                // removes whatever marker was selected since.
                selectBtn = 2;
                iv_jia.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jia, null));
                iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jian_pressed, null));
                reducePosition();
                break;
        }
    }

    /**
     * 增加节点
     */
    private void addPosition(GeoPoint lonlat) {
        // Only latitude and longitude are carried into a fresh GeoPoint, rather than keeping the
        // object the projection returned.
        GeoPoint geoPoint = new GeoPoint(lonlat.getLatitude(), lonlat.getLongitude());
        // Operation types other than 0 and 1 add nothing but still redraw the map.
        if (operationType == 1) {
            paintInstance.addPoint(geoPoint, getContext().getDrawable(R.mipmap.ic_marker_normal));
        } else if (operationType == 0) {
            addPositionToPolygon(geoPoint);
        }
        mapView.invalidate();
    }

    /**
     * 向线上添加 点
     */
    private void addPositionToLine(GeoPoint geoPoint) {
        // Appends the point at the end of a copy of the top polyline's points, so the old polyline
        // stays on polylineStack, unchanged, under the new one.
        Polyline nowPolyline = polylineStack.peek();
        List<GeoPoint> nowGeoPointList = nowPolyline.getActualPoints();
        List<GeoPoint> newGeoPointList = new ArrayList<>(nowGeoPointList);
        newGeoPointList.add(geoPoint);
        Polyline line = mapHelper.addPolyline(mapView, newGeoPointList, "");
        overlayManager.remove(nowPolyline);
        polylineStack.push(line);
        overlayManager.removeAll(markerList);
        markerList.clear();
        drawMarker(newGeoPointList);
    }

    /**
     * 向面上添加点
     */
    private void addPositionToPolygon(GeoPoint geoPoint) {
        // The old polygon leaves the map but stays on polygonStack under the new one, which is
        // what lets revoke() in the bottom bar bring it back.
        Polygon now_polygon = polygonStack.peek();
        List<GeoPoint> nowGeoPointList = now_polygon.getActualPoints();
        List<GeoPoint> newGeoPointList = getNewGeoPointList(nowGeoPointList, geoPoint);
        Polygon polygon = mapHelper.addPolygon(mapView, newGeoPointList, "");
        overlayManager.remove(now_polygon);
        polygonStack.push(polygon);
        overlayManager.removeAll(markerList);
        markerList.clear();
        drawMarker(newGeoPointList);
    }

    // 在离新点最近的节点前或后插入新点，取面积较大的一种
    private List<GeoPoint> getNewGeoPointList(List<GeoPoint> nowGeoPointList, GeoPoint geoPoint) {
        // Drops later copies of the first point, such as a ring's closing point: [P0, P1, P2, P0]
        // becomes [P0, P1, P2]. Walking downward keeps the remaining indices valid while removing.
        List<GeoPoint> points1 = new ArrayList<>(nowGeoPointList);
        for (int i = points1.size() - 1; i > 0; i--) {
            if (points1.get(i).equals(points1.get(0))) {
                points1.remove(i);
            }
        }
        // -1 means no distance yet, so the first vertex always becomes the starting minimum; on
        // ties the earlier index is kept.
        double pointDistance = -1;
        int minIndex = 0;
        for (int i = 0; i < points1.size(); i++) {
            double juli = Utils.getDistance(points1.get(i).getLatitude(), points1.get(i).getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude());
            if (juli < pointDistance || pointDistance < 0) {
                pointDistance = juli;
                minIndex = i;
            }
        }
        // points1 puts the new point before the nearest vertex and points2 after it, treating the
        // list as a ring, so "before" index 0 means at the end. Example: nearest C in [A, B, C, D]
        // gives [A, B, N, C, D] and [A, B, C, N, D]. The list must hold at least one point, since
        // add(1, …) throws on an empty one.
        List<GeoPoint> points2 = new ArrayList<>(points1);
        if (minIndex == 0) {
            points1.add(geoPoint);
            points2.add(1, geoPoint);
        } else if (minIndex < points1.size() - 1) {
            points1.add(minIndex, geoPoint);
            points2.add(minIndex + 1, geoPoint);
        } else {
            points1.add(minIndex, geoPoint);
            points2.add(geoPoint);
        }
        float area1 = Utils.calculateArea(points1);
        float area2 = Utils.calculateArea(points2);
        // The larger area wins; on a tie points2 is returned.
        if (area1 > area2) {
            return points1;
        } else {
            return points2;
        }
    }

    /**
     * 画marker点
     */
    private void drawMarker(List<GeoPoint> newGeoPointList) {
        // Every add or remove edit redraws through here, so NoteEditActivity.recoverClear() runs
        // once per edit, before the new markers are made.
        if (getActivity() != null) {
            ((NoteEditActivity) getActivity()).recoverClear();
        }
        // Titles carry the vertex index and the 0.5/0.5 anchor centres each icon on its point;
        // each marker joins markerList so the next edit can remove it.
        for (int i = 0; i < newGeoPointList.size(); i++) {
            GeoPoint v = newGeoPointList.get(i);
            Marker m = mapHelper.addMarker(mapView, v, "节点" + i, dragListener, clickListener,
                    getContext().getDrawable(R.mipmap.ic_marker_normal));
            m.setAnchor(0.5f, 0.5f);
            markerList.add(m);
        }
    }


    /**
     * 删除当前选中的点，重新生成一条线
     */
    private void reducePositionToLine(Polyline nowPolyline, List<GeoPoint> newGeoPointList) {
        // Walks from the last point to the first, so the kept points come out reversed; every
        // point whose text form matches the selected marker's position is dropped.
        for (int i = nowPolyline.getActualPoints().size() - 1; i >= 0; i--) {
            GeoPoint geoPoint = nowPolyline.getActualPoints().get(i);
            if (!TextUtils.equals(geoPoint.toString(), currentMarker.getPosition().toString())) {
                newGeoPointList.add(geoPoint);
            }
        }
        Polyline line = mapHelper.addPolyline(mapView, newGeoPointList, "");
        overlayManager.remove(nowPolyline);
        overlayManager.remove(currentMarker);
        polylineStack.push(line);
        overlayManager.removeAll(markerList);
        if (markerList.size() > 0) {
        }

        drawMarker(line.getActualPoints());
    }

    /**
     * 删除当前选中的点，重新生成一个面
     */
    private void reducePositionToPolygon(Polygon nowPolygon, List<GeoPoint> newGeoPointList) {
        // Same reversed walk as for lines: removing B from [A, B, C, D] gives [D, C, A]. Matching
        // by toString drops every copy of the point, including a closing copy of the first.
        for (int i = nowPolygon.getActualPoints().size() - 1; i >= 0; i--) {
            GeoPoint geoPoint = nowPolygon.getActualPoints().get(i);
            if (!TextUtils.equals(geoPoint.toString(), currentMarker.getPosition().toString())) {
                newGeoPointList.add(geoPoint);
            }
        }
        Polygon polygon = mapHelper.addPolygon(mapView, newGeoPointList, "");
        overlayManager.remove(nowPolygon);
        overlayManager.remove(currentMarker);
        polygonStack.push(polygon);
        overlayManager.removeAll(markerList);
        markerList.clear();
        drawMarker(polygon.getActualPoints());
    }

    /**
     * 删除选中的点
     */
    private void reducePosition() {
        List<GeoPoint> newGeoPointList = new ArrayList<>();
        if (currentMarker != null) {
            // The marker is about to leave the map, so its open info window is closed first.
            if (currentMarker.isInfoWindowShown()) {
                currentMarker.closeInfoWindow();
            }
            Polygon nowPolygon = polygonStack.peek();
            // More than three distinct points are needed so that at least three remain: four
            // corners can lose one, three cannot.
            if (getNoRepeatPoint(nowPolygon.getActualPoints()) > 3) {
                reducePositionToPolygon(nowPolygon, newGeoPointList);
            } else if (getActivity() instanceof NoteEditActivity) {
                ((NoteEditActivity) getActivity()).showToast("当前的图形不能小于三个个点");
            }
            mapView.invalidate();
            // Cleared whether or not a point was removed, so another removal needs a new
            // selection.
            currentMarker = null;
        } else if (getActivity() instanceof NoteEditActivity) {
            ((NoteEditActivity) getActivity()).showToast("请选择要移除的点");
        }
    }

    /**
     * 获取当前面的非重复点的数量
     */
    private int getNoRepeatPoint(List<GeoPoint> actualPoints) {
        // Counts points by their toString form, so a closing point equal to the first counts once:
        // [A, B, C, A] gives 3.
        Set<String> temp = new HashSet<>();
        for (GeoPoint geoPoint : actualPoints) {
            temp.add(geoPoint.toString());
        }
        return temp.size();
    }

    /**
     * 设置当前选中的点
     */
    public void setClickMarker(Marker marker) {
        // Not checked against the current polygon; reducePosition() matches it to vertices by the
        // text of its position.
        currentMarker = marker;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper obtained in onViewCreated.
        if (mapHelper != null) {
            mapHelper.recycle();
        }
    }
}
