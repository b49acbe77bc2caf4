/*
 * Undoes and redoes polygon edits on an osmdroid map, using the stacks, marker list and listeners
 * handed in by setBottomFragment. setBottomFragment has to run before the view is created, because
 * onCreateView reads operationType. revoke() moves the newest polygon from polygonStack to
 * revokePolygonStack and puts the one below it back on the map, and recover() reverses that move.
 * After either one, the vertex markers in markerList are removed and rebuilt from the polygon now
 * shown. When there is nothing to move, operationType 1 hands the request to NoteEditActivity;
 * otherwise a toast is shown if the host is NoteEditActivity.
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseFragment;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.List;
import java.util.Stack;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/***********************
 * 笔记编辑页面地图底部按钮
 *******************************/
public class NoteEditBottomFragment extends BaseFragment {

    private MapView mapView;
    private int operationType;
    private Stack<GeoPoint> revokeMarkerStack;
    private Stack<GeoPoint> markerStack;
    private OverlayManager overlayManager;
    /**
     * Markers drawn on the vertices of the polygon now shown. Every undo or redo removes them from
     * the map, clears the list and refills it.
     */
    private List<Marker> markerList;
    private Stack<Polyline> polylineStack;
    private Stack<Polygon> polygonStack;
    private Stack<Polyline> revokePolylineStack;
    /**
     * Polygons taken off by revoke(), newest on top. recover() pops from here, so nothing can be
     * redone once it is empty.
     */
    private Stack<Polygon> revokePolygonStack;
    private Marker.OnMarkerDragListener dragListener;
    private Marker.OnMarkerClickListener clickListener;
    private MapHelper mapHelper;

    /**
     * Fields are assigned the caller's objects rather than copies, so the stacks and marker list
     * changed here are the ones the caller holds; the overlay manager is read from mapView once,
     * here.
     */
    public void setBottomFragment(MapView mapView, int operationType, List<Marker> markerList, Stack<GeoPoint> markerStack, Stack<Polyline> polylineStack,
                           Stack<Polygon> polygonStack, Stack<GeoPoint> revokeMarkerStack, Stack<Polyline> revokePolylineStack,
                           Stack<Polygon> revokePolygonStack, Marker.OnMarkerDragListener dragListener, Marker.OnMarkerClickListener clickListener) {
        this.mapView = mapView;
        this.operationType = operationType;
        this.markerStack = markerStack;
        this.markerList = markerList;
        this.polylineStack = polylineStack;
        this.polygonStack = polygonStack;
        this.overlayManager = mapView.getOverlayManager();
        this.dragListener = dragListener;
        this.clickListener = clickListener;
        this.revokeMarkerStack = revokeMarkerStack;
        this.revokePolylineStack = revokePolylineStack;
        this.revokePolygonStack = revokePolygonStack;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_note_edit_bottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Operation type 2 hides the whole bottom bar, so neither undo nor redo can be pressed.
        if (operationType == 2) {
            view.setVisibility(View.GONE);
        }
        // mapHelper is obtained here and recycled in onDestroyView, so marker drawing by revoke
        // and recover relies on the view existing.
        mapHelper = MapHelper.obtain();
        return view;
    }

    @OnClick({R.id.iv_chexiao, R.id.iv_huifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chexiao:
                revoke();
                break;
            case R.id.iv_huifu:
                recover();
                break;
        }
    }

    /**
     * Deletes the first Marker overlay whose latitude and longitude exactly equal tempMarker's,
     * then adds a new centred marker at lonlat with a fixed title; the new marker is not added to
     * markerList.
     */
    private void alterMarker(GeoPoint lonlat, GeoPoint tempMarker) {
        for (Overlay overlay : overlayManager.overlays()) {
            if (overlay instanceof Marker) {
                GeoPoint temp = ((Marker) overlay).getPosition();
                if (temp.getLatitude() == tempMarker.getLatitude() && temp.getLongitude() == tempMarker.getLongitude()) {
                    overlayManager.remove(overlay);
                    break;
                }
            }
        }

        Marker m2 = mapHelper.addMarker(mapView, lonlat, "节点1", dragListener, clickListener,
                getContext().getDrawable(R.mipmap.ic_marker_normal));
        m2.setAnchor(0.5f, 0.5f);
    }

    /**
     * 恢复
     */
    private void recover() {
        // Example: after one revoke, polygonStack holds [A, B] and revokePolygonStack holds [C]; C
        // is popped and pushed back on top, added to the map and B removed, so the map shows C
        // again.
        if (!revokePolygonStack.isEmpty()) {
            Polygon polygon3 = revokePolygonStack.pop();
            Polygon polygon2 = polygonStack.peek();
            polygonStack.push(polygon3);
            overlayManager.add(polygon3);
            overlayManager.remove(polygon2);
            overlayManager.removeAll(markerList);
            markerList.clear();
            drawMarker(polygon3.getPoints());
        } else if (operationType == 1) {
            ((NoteEditActivity) getActivity()).recover();
        } else if (getActivity() instanceof NoteEditActivity) {
            ((NoteEditActivity) getActivity()).showToast("当前没有撤销过，无法恢复");
        }
        mapView.invalidate();
    }

    /**
     * 撤销
     */
    private void revoke() {
        // Needs more than one polygon, so the bottom of the stack, the starting shape, is never
        // undone here. Example: [A, B, C] becomes [A, B] with C on revokePolygonStack; the left
        // fragment's edits take the previous polygon off the map, so B has to be added back.
        if (polygonStack.size() > 1) {
            Polygon polygon1 = polygonStack.pop();
            Polygon polygon2 = polygonStack.peek();
            revokePolygonStack.push(polygon1);
            overlayManager.add(polygon2);
            overlayManager.remove(polygon1);
            overlayManager.removeAll(markerList);
            markerList.clear();
            drawMarker(polygon2.getActualPoints());
        } else if (operationType == 1) {
            ((NoteEditActivity) getActivity()).revoke();
        } else if (getActivity() instanceof NoteEditActivity) {
            ((NoteEditActivity) getActivity()).showToast("当前没有操作过，无法撤销");
        }
        mapView.invalidate();
    }

    /**
     * 画marker点
     */
    private void drawMarker(List<GeoPoint> newGeoPointList) {
        // Titles carry the vertex index (节点0, 节点1, …), the 0.5/0.5 anchor centres each icon on its
        // point, and each marker goes into markerList so the next undo or redo can remove it.
        for (int i = 0; i < newGeoPointList.size(); i++) {
            GeoPoint v = newGeoPointList.get(i);
            Marker m = mapHelper.addMarker(mapView, v, "节点" + i, dragListener, clickListener,
                    getContext().getDrawable(R.mipmap.ic_marker_normal));
            m.setAnchor(0.5f, 0.5f);
            markerList.add(m);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper obtained in onCreateView.
        if (mapHelper != null) {
            mapHelper.recycle();
        }
    }
}
