/*
 * Lets the user edit one polygon on an osmdroid map and returns the edited vertices to the caller.
 * Vertices come in as JSON in the "editPolygonPoints" intent extra and go back out under the same
 * key with result code 2. Taps add vertices and marker drags move them, but only after an AMap
 * reverse geocode confirms the point lies in the county taken from the intent. Each edit ends in
 * refreshPolygon, which redraws the vertex markers and pushes a snapshot onto currOverlayList;
 * undo and redo move snapshots between that list and chexiaoList. The geocode callbacks and
 * EventBus location events all run on the main thread and share the polygon and dragStartPoint
 * fields.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.GeoPointsBean;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.ObjectCallBack;
import com.lorvotro.gxlinmu.utils.OverlayUtils;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 编辑矢量图
 */
public class EditPolygonActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_graph)
    LinearLayout llGraph;
    @BindView(R.id.tv_graph_info)
    TextView tvGraphInfo;
    
    //瓦片图层
    private TilesOverlay mTilesOverlay;
    //wgs84坐标转高德坐标
    private Bd2GCJ mBd2Gcj;
    private GeocodeSearch mGeocodeSearch;
    //地图助手
    private MapHelper mapHelper;
    //标记助手
    private MarkerHelper markerHelper;
    //我的位置记号
    private Marker myLocationMarker;
    //已保存的画面
    private List<List<Object>> currOverlayList =new ArrayList<>();
    /**
     * Zoom level recorded on ACTION_DOWN, so ACTION_UP can tell whether the gesture changed the
     * zoom.
     */
    private double downZoom;
    //撤销过的图层
    private List<List<Object>> chexiaoList=new ArrayList<>();
    //编辑的面
    private Polygon polygon=new Polygon();
    /**
     * Position of the vertex marker when a drag began; used to find that vertex and to put the
     * marker back if the drop is rejected.
     */
    private GeoPoint dragStartPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is expected to inflate the layout and bind the views
        // used below.
        initData();
    }

    private void initData() {
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        // setupMap must run before initView, because it creates mTilesOverlay and
        // myLocationMarker, which initView hands to the sidebar fragment.
        setupMap();
        initView();
        //单击添加顶点绘制矢量图
        addSingleTap();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑矢量图");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();
        List<Overlay> topOrderOverlays = new ArrayList<>();
        // The fragment gets an empty list, so this screen gives it no overlays to keep on top.
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        // The drawer stays closed against swipes and opens only from the ly_tuceng button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /* 地图 */
    private void setupMap() {
        //设置缩放控件
        mapHelper.setZoomControl(mapView);
        //显示瓦片图层
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        //缩放到20级
        mapHelper.zoomTo(mapView, 20.0);
        //设置鼠标滚轮事件
        mapHelper.setOnGenericMotionListener(mapView);
        mapView.setScrollableAreaLimitLatitude(80.0,
                -80.0, 0);
        mapView.performClick();
        // Returns false so the map still gets every touch and handles pan and zoom itself.
        mapView.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downZoom = mapView.getZoomLevelDouble();
                    break;
                case MotionEvent.ACTION_UP:
                    // Shows the toast only when this gesture changed the zoom and ended at the
                    // maximum, so taps made while already at the maximum stay silent.
                    if (downZoom != mapView.getZoomLevelDouble() && mapView.getZoomLevelDouble() == mapView.getMaxZoomLevel()) {
                        ToastUtil.showShort("已放大到最大层级");
                    }
                    break;
            }
            return false;
        });
        myLocationMarker = markerHelper.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), BaseApplication.getLocation());
        myLocationMarker.setAnchor(0.5F, 0.3F);
        myLocationMarker.setInfoWindow(null);
        loadPolygon();
        
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadPolygon() {
        String pointStr=getIntent().getStringExtra("editPolygonPoints");
        //是否绘制面
        if(null!=pointStr&&pointStr.length()!=0){
            Type type = new TypeToken<List<GeoPoint>>() {}.getType();
            List<GeoPoint> points=new Gson().fromJson(pointStr,type);
            // With fewer than 3 points nothing is drawn and no undo snapshot is made, so the first
            // tap creates the first snapshot.
            if(points.size()<3) {
                return;
            }
            // Replaces the empty Polygon the field started with, so later edits work on the
            // polygon that is on the map.
            polygon = mapHelper.addPolygon(mapView, points, "");
            mapHelper.animateTo(mapView,points.get(0));
            quChongPosition(polygon);
            refreshPolygon(0);
        }
    }

    /**
     * 去重复位置点
     */
    private void quChongPosition(Polygon polygon) {
        Map<String, GeoPoint> map = new HashMap<>();
        List<GeoPoint> geoPoints = polygon.getActualPoints();
        for (int i = 0; i < geoPoints.size(); i++) {
            // Keys points by "lat_lon", so only exact coordinate matches count as repeats; after
            // the first repeat is removed the loop stops, so at most one point is dropped per
            // call.
            GeoPoint geoPoint = geoPoints.get(i);
            if (map.get(geoPoint.getLatitude() + "_" + geoPoint.getLongitude()) != null) {
                geoPoints.remove(i);
                break;
            }
            map.put(geoPoint.getLatitude() + "_" + geoPoint.getLongitude(), geoPoint);
        }
        List<GeoPoint> positions = new ArrayList<>();
        positions.addAll(geoPoints);
        // Sets a new copy of the list rather than the list returned by getActualPoints, which was
        // changed in place.
        polygon.setPoints(positions);
    }

    private void judgePoint(Marker marker) {
        showLoadingDialog("坐标确认中...");
        String mXzCode = TaskManager.getInstance().getXianCodeByIntent(getIntent());
        // mBd2Gcj is created only while mGeocodeSearch is still null, which is on the first
        // search; a new GeocodeSearch is built on every call.
        if (mGeocodeSearch == null) {
            mBd2Gcj = new Bd2GCJ();
        }

        mGeocodeSearch = new GeocodeSearch(mapView.getContext());

        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                dismissLoadingDialog();
                if (result != null) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    RegeocodeMyAddress address = new RegeocodeMyAddress(regeocodeAddress);
                    // Only a match with the county code from the intent accepts the move; any
                    // other result restores the marker to dragStartPoint and leaves the polygon
                    // unchanged.
                    if (address.getAdCode(mXzCode)) {
                        dargYangdi(marker);
                    } else {
                        String currXzStr;
                        if (regeocodeAddress.getDistrict() == null) {
                            currXzStr = "";
                        } else {
                            currXzStr = regeocodeAddress.getDistrict();
                        }

                        ToastUtil.showShort("当前位置" + currXzStr + "超出用户所属地区范围");
                        marker.setPosition(dragStartPoint);
                        mapView.invalidate();
                    }
                } else {
                    // With no result the move is accepted, the same as a match.
                    dargYangdi(marker);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // The marker position is converted with gcj_encrypt before the AMap query, and its "lat"
        // and "lon" entries build the query point; the polygon itself keeps the unconverted
        // coordinates.
        Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");

        // The result arrives later in onRegeocodeSearched, where the loading dialog is dismissed.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 将拖动起点对应的顶点移到标记的新位置
     */
    private void dargYangdi(Marker marker) {
        List<GeoPoint> pointList = polygon.getActualPoints();
        for (GeoPoint geoPoint : pointList) {
            // Matches by exact latitude and longitude, so every vertex equal to the drag start is
            // moved, for example both copies if the start point appears twice.
            if (geoPoint.getLongitude() == dragStartPoint.getLongitude()
                    && geoPoint.getLatitude() == dragStartPoint.getLatitude()) {
                GeoPoint movedPoint = new GeoPoint(marker.getPosition().getLatitude(),
                        marker.getPosition().getLongitude());
                // set does not change the list's size, so replacing an element inside the for-each
                // loop does not break the iteration.
                pointList.set(pointList.indexOf(geoPoint), movedPoint);
            }
        }
        List<GeoPoint> newPointList = new ArrayList<>();
        newPointList.addAll(pointList);
        polygon.setPoints(newPointList);
        // Flag 1 records an undo snapshot and clears the redo list.
        refreshPolygon(1);
    }

    /**
     * 删除顶点回调
     */
    private final ObjectCallBack deleteCallBack = content -> {
        // Called with the GeoPoint of a vertex marker; this callback is passed to
        // addBiaodianMarker in refreshPolygon. Every vertex with the same coordinates is dropped,
        // so deleting one point of [A, B, A] leaves [B].
        GeoPoint deletePoint = (GeoPoint) content;
        List<GeoPoint> newPoints = new ArrayList<>();
        for (GeoPoint geoPoint : polygon.getActualPoints()) {
            if (geoPoint.getLatitude() == deletePoint.getLatitude()
                    && geoPoint.getLongitude() == deletePoint.getLongitude()) {
                continue;
            } else {
                newPoints.add(geoPoint);
            }
        }
        polygon.setPoints(newPoints);

        ToastUtil.showShort("删除成功");
        refreshPolygon(1);
    };

    private final Marker.OnMarkerDragListener dragListener = new Marker.OnMarkerDragListener() {

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {

            // Markers without an id are ignored, so only markers that carry an id start the region
            // check.
            if (TextUtils.isEmpty(marker.getId())) {
                return;
            }

            judgePoint(marker);
        }
        @Override
        public void onMarkerDragStart(Marker marker) {

            if (TextUtils.isEmpty(marker.getId())) {
                return;
            }

            vibrator();
            // Taken before the marker moves, so judgePoint can find the original vertex by this
            // position.
            dragStartPoint = marker.getPosition();
        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation aMapLocation) {
        // The marker moves to BaseApplication.getLocation(), not to the location carried by the
        // event.
        myLocationMarker.setPosition(BaseApplication.getLocation());
    }
    private final TileListener tileListener = new TileListener() {
        @Override
        public void changeTitle(LayerEnum layerEnum) {
        }

        @Override
        public void hideFragment() {
            // Lets the sidebar fragment close its own drawer.
            drawerLayout.closeDrawers();
        }
    };
    /**
     * 单击添加标记作为图形顶点
     */
    private void addSingleTap() {
        Overlay mTouchOverlay = new Overlay(mContext) {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e, final MapView mapView) {
                Projection proj = mapView.getProjection();
                // Converts the tap's screen pixels to a map coordinate before the region check.
                GeoPoint clickPoint = (GeoPoint) proj.fromPixels((int) e.getX(), (int) e.getY());
                drawPoint(clickPoint);
                // Returning false leaves the tap unconsumed for the other overlays.
                return false;
            }
        };
        mapView.getOverlays().add(mTouchOverlay);
    }


    private void drawPoint(GeoPoint clickPoint) {
        showLoadingDialog("坐标确认中...");
        String mXzCode = TaskManager.getInstance().getXianCodeByIntent(getIntent());
        if (mGeocodeSearch == null) {
            mBd2Gcj = new Bd2GCJ();
        }

        mGeocodeSearch = new GeocodeSearch(mapView.getContext());

        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                dismissLoadingDialog();
                if (result != null) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    RegeocodeMyAddress address = new RegeocodeMyAddress(regeocodeAddress);
                    // A tap outside the user's county only shows a toast; no vertex is added.
                    if (address.getAdCode(mXzCode)) {
                        drawConfirmPoint(clickPoint);
                    } else {

                        String currXzStr;
                        if (regeocodeAddress.getDistrict() == null) {
                            currXzStr = "";
                        } else {
                            currXzStr = regeocodeAddress.getDistrict();
                        }

                        ToastUtil.showShort("当前位置" + currXzStr + "超出用户所属地区范围");
                    }
                } else {
                    drawConfirmPoint(clickPoint);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(clickPoint.getLatitude(), clickPoint.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");

        mGeocodeSearch.getFromLocationAsyn(query);
    }
    private void drawConfirmPoint(GeoPoint clickPoint) {
        // Copies the current vertices and appends the new one at the end, so taps build the
        // outline in tap order.
        List<GeoPoint> points=new ArrayList<>(polygon.getActualPoints());
        points.add(clickPoint);
        polygon.setPoints(points);
        refreshPolygon(1);
    }

    public void showGraphInfo() {
        // OverlayUtils decides from the map's overlays whether there is graph info to show;
        // without it the panel is hidden.
        if (OverlayUtils.isPolygonGraphInfoStrAll(mapView)) {
            displayGraph();
            tvGraphInfo.setText(OverlayUtils.getPolygonGraphInfoStrAll(mapView));
        } else {
            hideGraphInfo();
        }
    }
    private void displayGraph() {
        if (this.llGraph.getVisibility() != View.VISIBLE) {
            this.llGraph.setVisibility(View.VISIBLE);
        }
    }
    public void hideGraphInfo() {
        if (this.llGraph.getVisibility() != View.GONE) {
            this.llGraph.setVisibility(View.GONE);
        }
    }
    /**
     * @param flagPolygon 0:第一次绘制，1:正常绘制，2:回退撤销
     */
    private void refreshPolygon(int flagPolygon){
        // Adds the polygon only if it is missing, so repeated refreshes never stack copies on the
        // map.
        if(!mapView.getOverlayManager().contains(polygon)){
            mapView.getOverlayManager().add(polygon);
        }
        // 设置轮廓和填充色
        polygon.getOutlinePaint().setColor(Color.parseColor("#00ebe4"));
        polygon.getFillPaint().setColor(Color.parseColor("#80dedc19"));
        // The click listener returns false, so taps on the polygon still reach the tap overlay and
        // add vertices.
        polygon.setOnClickListener((Polygon overlayObject, MapView mapView, GeoPoint eventPos) -> {
            return false;
        });
        showGraphInfo();

        // All vertex markers are removed and rebuilt from the current points, each wired to the
        // delete and drag handlers.
        Fun.getInstance().clearBiaodian(mapView);
        Fun.getInstance().addBiaodianMarker(mapHelper, mapView, polygon.getActualPoints(), this, true, deleteCallBack, dragListener);
        mapView.invalidate();
        // Undo and redo (flag 2) only restore a snapshot, so they must not push a new one or clear
        // the redo list.
        if (0==flagPolygon || 1==flagPolygon){
            List<Object> list=new ArrayList<>();
            for (Overlay overlay:mapView.getOverlays()) {
                if(overlay instanceof Marker){
                    // The snapshot holds the vertex markers whose id starts with "biaodian" and a
                    // copy of each polygon's points; on restore only the point copies are used.
                    if (null!=((Marker) overlay).getId() && ((Marker) overlay).getId().startsWith("biaodian")){
                        list.add(overlay);
                    }
                }else {
                    if(overlay instanceof Polygon){
                        List<GeoPoint> points=new ArrayList<>(((Polygon) overlay).getActualPoints());
                        GeoPointsBean geoPointsBean=new GeoPointsBean(points);
                        list.add(geoPointsBean);
                    }
                }
            }
            currOverlayList.add(list);
            // A fresh edit drops anything that could have been redone.
            chexiaoList.clear();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_polygon;
    }

    @OnClick({R.id.ll_left, R.id.tv_my_location, R.id.ly_tuceng, R.id.ll_baocun, R.id.iv_huifu, R.id.iv_chexiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_my_location:
                mapView.getController().animateTo(BaseApplication.getLocation());
                break;
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(5);
                break;
            case R.id.ll_baocun:
                drawSuccess();
                break;
            case R.id.iv_huifu:
                recoveryEdite();
                break;
            case R.id.iv_chexiao:
                revokeEdite();
                break;
        }
    }
    public void recoveryEdite() {
        if (chexiaoList.size() <= 0) {
            ToastUtil.showShort("当前没有撤销过");
            return;
        }
        // Takes the most recently undone snapshot, makes it current again and applies it.
        List<Object> hfOverlay = chexiaoList.get(chexiaoList.size() - 1);
        currOverlayList.add(hfOverlay);
        chexiaoList.remove(hfOverlay);
        updatePolylineOrPolygon(hfOverlay);
    }
    public void revokeEdite() {
        // The first snapshot is always kept. For example, after loading and two taps there are 3
        // snapshots; undo moves the third to chexiaoList and restores the second, and redo moves
        // it back.
        if (currOverlayList.size() <= 1) {
            ToastUtil.showShort("已到第一步");
            return;
        }
        List<Object> cxOverlay = currOverlayList.get(currOverlayList.size() - 1);
        currOverlayList.remove(cxOverlay);
        chexiaoList.add(cxOverlay);
        updatePolylineOrPolygon(currOverlayList.get(currOverlayList.size() - 1));
    }
    /**
     * 更新线/面
     *
     * @param list 更新的图层
     */
    private void updatePolylineOrPolygon(List<Object> list) {

        for (Object obj : list) {

            if (obj instanceof GeoPointsBean) {
                // If a snapshot holds several polygon entries, each is applied in turn and the
                // last one's points stay.
                polygon.setPoints(((GeoPointsBean) obj).getList());
            }
        }
        refreshPolygon(2);
    }
    public void drawSuccess() {
        // judgePolygon looks at every Polygon overlay on the map, not only the edited one; with
        // none over 2 points nothing is saved.
        if (!judgePolygon()) {
            return;
        }
        //保存面
        if(polygon.getActualPoints().size()>2){
            ToastUtil.showLong("编辑矢量图成功");
        }
        goNextPage();

    }
    private void goNextPage() {
        Gson gson=new Gson();
        String pointStr=gson.toJson(polygon.getActualPoints());
        // Returns the points as JSON under the same extra key the activity read them from, with
        // result code 2.
        setResult(2,getIntent().putExtra("editPolygonPoints",pointStr));
        finish();
    }

    private boolean judgePolygon() {
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon) {
                if (((Polygon) overlay).getPoints().size() > 2) {
                    return true;
                }
            }
        }
        ToastUtil.showShort("没有面");
        return false;
    }
    @Override
    protected void onDestroy() {
        // Matches the register call in setupMap.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDetach();
        }
        if (this.mapHelper != null) {
            this.mapHelper.recycle();
        }
        if (this.markerHelper != null) {
            this.markerHelper.recycle();
        }
    }
}
