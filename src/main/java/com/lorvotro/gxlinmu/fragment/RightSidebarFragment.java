/*
 * Right-hand sidebar that lists the base-map tile sources in an expandable list and swaps the
 * map's base tile layer when one is picked. The host must call setMapInfor before any selection,
 * since onTileSourceShow uses the stored mapView, mapHelper and tile overlay; setTopOrderOverlays
 * optionally gives overlays to keep above the tiles. A pick removes the old tile overlay, adds the
 * new one, raises the listed overlays and the location marker, redraws the map, and tells the
 * listener to hide the sidebar and change the title.
 */
package com.lorvotro.gxlinmu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.SidebarAdapter;
import com.lorvotro.gxlinmu.base.BaseFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.overlay.LayerItemType;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * desc   : 右侧侧栏-地图图层与地图源设置侧栏
 */

public class RightSidebarFragment extends BaseFragment implements SidebarAdapter.OverlayControListener {
    @BindView(R.id.sidebar_expandList)
    ExpandableListView sidebarExpandList;

    private SidebarAdapter sidebarAdapter;

    private MapView mapView;
    private MapHelper mapHelper;
    private Overlay mTilesOverlay;
    /*需要调整到最前顺序的Overlay*/
    private List<Overlay> mTopOrderOverlays;
    private Marker myLocationMarker;
    private TileListener listener;
    private boolean isDaolutu = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.main_right_sidebar;
    }

    /**
     * isDaolutu decides which of the first two tile entries starts checked in init;
     * Fun.lastLocationCode is reset to 0 here on every call.
     */
    public void setMapInfor(MapView mView, TilesOverlay tilesOverlay, Marker myLocationMarker, TileListener listener, boolean isDaolutu) {
        Fun.lastLocationCode = 0;
        mapView = mView;
        mapHelper = MapHelper.obtain();
        mTilesOverlay = tilesOverlay;
        this.myLocationMarker = myLocationMarker;
        this.listener = listener;
        this.isDaolutu = isDaolutu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onTileSourceShow(int position) {
        // The old tile overlay is removed first so two base layers are not left stacked on the
        // map.
        mapHelper.removeOverlay(mapView, mTilesOverlay);
        /**创建新的图层：卫星地图、矢量地图、地形地图*/
        LayerEnum mTilesOverlayType = LayerEnum.parse(position, LayerEnum.TypeEnum.BASE_MAP);
        // The returned overlay replaces mTilesOverlay so the next switch removes this one.
        mTilesOverlay = mapHelper.toggleLayer(mTilesOverlayType, mapView, getContext());
        reorderOverlays();//把图层调整到最上层，否则会被新加载的图层覆盖
        mapView.invalidate();
        if (listener != null) {
            listener.hideFragment();
            listener.changeTitle(mTilesOverlayType);
        }
    }

    @OnClick(R.id.kongbai)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.kongbai) {
            if (listener != null) {
                listener.hideFragment();
            }
        }
    }

    private void init() {
        if (mapView != null) {
            // With destroy mode off, osmdroid does not tear the map down when it is detached from
            // its window.
            mapView.setDestroyMode(false);
        }
        sidebarAdapter = new SidebarAdapter(this);
        sidebarExpandList.setAdapter(sidebarAdapter);

        List<LayerItemType> serverList = new ArrayList<>();
        // The boolean marks the entry shown as selected: vector when isDaolutu is true, imagery
        // otherwise; terrain never starts selected.
        if (isDaolutu) {
            serverList.add(new LayerItemType("影像地图", false, LayerEnum.TILE_SERVICE_SATELLITE));
            serverList.add(new LayerItemType("矢量地图", true, LayerEnum.TILE_SERVICE_ROAD));
        } else {
            serverList.add(new LayerItemType("影像地图", true, LayerEnum.TILE_SERVICE_SATELLITE));
            serverList.add(new LayerItemType("矢量地图", false, LayerEnum.TILE_SERVICE_ROAD));
        }
        serverList.add(new LayerItemType("地形地图", false, LayerEnum.TILE_SERVICE_TREEAIN));
        sidebarAdapter.setServerList(serverList);
        // Groups are built after the server list is set, since initGroupList works from that list.
        sidebarAdapter.initGroupList();
        expandListView();
    }

    private void expandListView() {
        int count = sidebarAdapter.getGroupCount();
        // Expands every group so all options are visible without a tap.
        for (int i = 0; i < count; i++) {
            sidebarExpandList.expandGroup(i);
        }
    }

    public void setTopOrderOverlays(List<Overlay> topOrderOverlays) {
        mTopOrderOverlays = topOrderOverlays;
    }

    private void reorderOverlays() {
        if (mTopOrderOverlays != null) {
            int count = mTopOrderOverlays.size();
            // Walks the list from last to first, so index 0 is the last overlay passed to
            // setOverlayTopOrder; null entries are skipped.
            for (int i = count - 1; i >= 0; i--) {
                Overlay overlay = mTopOrderOverlays.get(i);
                if (overlay != null) {
                    mapHelper.setOverlayTopOrder(mapView, overlay);
                }
            }
        }
        // The location marker is handled after all listed overlays, so it is the final one raised.
        mapHelper.setOverlayTopOrder(mapView, myLocationMarker);
    }

}
