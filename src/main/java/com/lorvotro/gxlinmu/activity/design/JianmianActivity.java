/*
 * Lets the user draw land polygons on an osmdroid map by tapping vertices, then hands the finished
 * shapes to ShowTaskActivity. Each tap is converted to GCJ coordinates and reverse-geocoded
 * through the AMap service. Only a point that passes the county check against the code from the
 * intent becomes a marker in drawPoints and currOverlayList, and from the third point on the
 * shared polygon overlay is refreshed. Undo and redo move markers between currOverlayList and
 * chexiaoList, bounded by puLayerNum. Saving keeps the finished polygon on the map and starts a
 * fresh one, and the next step serializes every polygon with more than two points to JSON.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.OverlayUtils;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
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
 * 手动绘制界面
 **/
public class JianmianActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_graph)
    LinearLayout llGraph;
    @BindView(R.id.tv_graph_info)
    TextView tvGraphInfo;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;


    // 地图
    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    private TilesOverlay mTilesOverlay;
    private Marker myLocationMarker;

    /**
     * Vertex order matches marker order in currOverlayList; both lists grow at the end, and undo
     * and redo act on the last element.
     */
    private List<GeoPoint> drawPoints = new ArrayList<>();  //多边形顶点坐标
    private List<Marker> currOverlayList = new ArrayList<>();   //多边形已有顶点
    /**
     * Undo depth, where -1 means nothing has been undone since the last new point. Each undo adds
     * one and each redo subtracts one. At 1, two redos are allowed (1 to 0, 0 to -1) before the
     * check puLayerNum < 0 refuses the next one.
     */
    private int puLayerNum = -1; //撤销次数计数

    /**
     * The polygon being drawn. Once saved it stays on the map, and this field is replaced by a new
     * empty Polygon.
     */
    private Polygon polygon = new Polygon();
    //撤销的覆盖物列表
    private List<Marker> chexiaoList = new ArrayList<>();

    // 逆地理编码
    private GeoPoint mLonLat;
    private Bd2GCJ mCoordinateConverter;
    private GeocodeSearch mGeocodeSearch;

    /**
     * Zoom level at ACTION_DOWN, compared on ACTION_UP to detect a gesture that has just reached
     * maximum zoom.
     */
    private double downZoom;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jianmian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * setupMap must run before initView, because it creates mTilesOverlay and myLocationMarker,
     * which the sidebar fragment receives.
     */
    private void initData() {
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        setupMap();
        initView();
        addSingleTap();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("手动绘制");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();

        // 右侧侧边栏最上层的覆盖物列表
        List<Overlay> topOrderOverlays = new ArrayList<>();
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);

        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        // Locking the drawer closed stops swipe-opening, and the transparent scrim leaves the map
        // visible; ly_tuceng still opens the drawer through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //锁定抽屉为关闭状态
    }


    private void setupMap() {
        // 缩放控件
        mapHelper.setZoomControl(mapView);
        // 设置瓦片地图
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        // 地图缩放
        mapHelper.zoomTo(mapView, 20);
        mapHelper.setOnGenericMotionListener(mapView);
        // Limits vertical scrolling to between 80° north and 80° south, with no extra pixel
        // margin.
        mapView.setScrollableAreaLimitLatitude(80, -80, 0);

        mapView.performClick();
        // Returning false leaves every touch to the map, so panning and pinch zoom still work and
        // the listener only watches zoom. A pinch that ends at the maximum level shows the toast;
        // a tap at maximum zoom does not, because the zoom is unchanged.
        mapView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downZoom = mapView.getZoomLevelDouble();
                    break;
                case MotionEvent.ACTION_UP:
                    if (downZoom != mapView.getZoomLevelDouble()
                            && mapView.getZoomLevelDouble() == mapView.getMaxZoomLevel())
                        ToastUtil.showShort("已放大到最大层级");
                    break;
                default:
                    break;
            }
            return false;
        });

        // 显示我的位置
        myLocationMarker = markerHelper.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), BaseApplication.getLocation());
        // The anchor sits at the horizontal centre, 30% down the icon; the null info window means
        // tapping the marker opens no bubble.
        myLocationMarker.setAnchor(0.5F, 0.3F);
        myLocationMarker.setInfoWindow(null);

        // 任务详情面的中心点
        ZuoyeBean zuoyeBean = (ZuoyeBean) getIntent().getSerializableExtra("zuoyeBean");
        // A bean with either coordinate equal to 0 counts as having no centre, and the map falls
        // back to the current device location.
        if (zuoyeBean != null && zuoyeBean.getLat() != 0 && zuoyeBean.getLon() != 0) {
            mapHelper.animateTo(mapView, zuoyeBean.getLat(), zuoyeBean.getLon());
        } else {
            mapView.getController().animateTo(BaseApplication.getLocation());
        }
        // Registered here and unregistered first thing in onDestroy, so location events arrive
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    // 定位点发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation amapLocation) {
        // The marker moves to BaseApplication's stored location, not to the coordinates carried by
        // the event.
        myLocationMarker.setPosition(BaseApplication.getLocation());
    }

    // 单击地图获取点的信息
    private void addSingleTap() {
        Overlay mTouchOverlay = new Overlay(mContext) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
                final Projection proj = mapView.getProjection();
                // The tap's screen pixels become map coordinates and are stored in mLonLat, which
                // drawPoint and drawConfirmPoint read.
                mLonLat =  (GeoPoint) proj.fromPixels((int) e.getX(), (int) e.getY());
                drawPoint(mapView,getResources().getDrawable(R.mipmap.ic_marker_normal));
                // Returning false leaves the tap unconsumed, so other overlays and markers still
                // receive it.
                return false;
            }
        };
        mapView.getOverlays().add(mTouchOverlay);
    }

    // 高德在线坐标解析，获取地址描述，判断当前点位是否超出用户所属区域
    private void drawPoint(MapView mapView, Drawable markerDrawable) {
        WriteLog.getInstance().writeContent("新建点 " + mLonLat.getLatitude() + " " + mLonLat.getLongitude(), null);

        // The loading dialog stays up until the geocode callback dismisses it.
        showLoadingDialog("坐标确认中...");
        String mXzCode = TaskManager.getInstance().getXianCodeByIntent(getIntent());
        if (mGeocodeSearch == null) {
            mCoordinateConverter = new Bd2GCJ();
        }
        mGeocodeSearch = new GeocodeSearch(mapView.getContext());
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                dismissLoadingDialog();
                // A null result still adds the point, so a failed lookup does not block drawing.
                // Only a result whose address fails getAdCode for the intent's code rejects the
                // tap.
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    RegeocodeMyAddress myAddress = new RegeocodeMyAddress(regeocodeAddress);
                    if (myAddress.getAdCode(mXzCode)) {
                        drawConfirmPoint(mapView,markerDrawable);
                    } else {
                        // district may be null; substituting an empty string keeps "null" out of
                        // the toast text.
                        String currXzStr = regeocodeAddress.getDistrict() == null ? "" : regeocodeAddress.getDistrict();
                        ToastUtil.showShort("当前位置" + currXzStr + "超出用户所属地区范围");
                    }
                } else {
                    drawConfirmPoint(mapView,markerDrawable);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        // The osmdroid point is converted with gcj_encrypt before the query. The query is sent
        // with the AMap coordinate type and a 500 m search radius.
        Map<String, Double> gcPoint = mCoordinateConverter.gcj_encrypt(mLonLat.getLatitude(), mLonLat.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // The lookup is asynchronous: the point is added, if at all, later in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 确认坐标无误后，添加顶点并显示marker
     */
    private void drawConfirmPoint(MapView mapView, Drawable markerDrawable) {
        drawPoints.add(mLonLat);
        // The marker is created with the normal icon and then given the caller's drawable; the
        // centre anchor puts the vertex at the middle of the icon.
        Marker marker = MapHelper.obtain().addMarker(mapView, mLonLat, null, null, null, getDrawable(R.mipmap.ic_marker_normal));
        marker.setIcon(markerDrawable);
        marker.setAnchor(0.5f, 0.5f);
        marker.setInfoWindow(null);
        currOverlayList.add(marker);
        // Three points are the fewest that enclose an area; with one or two, only markers show.
        if (drawPoints.size() > 2) {
            drawPolygonEnd(mapView);
        }

        // A new point ends the undo chain. chexiaoList is not cleared, but with puLayerNum back at
        // -1 recoveryEdite refuses. For example, two undos leave puLayerNum at 1 with two stored
        // markers; after one new point, redo shows the toast.
        puLayerNum = -1;//新建点后重置撤销计数
        mapView.invalidate();
        showGraphInfo();
    }

    /**
     * 展示多边形统计信息
     */
    public void showGraphInfo() {
        // The panel text comes from OverlayUtils over the whole mapView; when its check fails, the
        // panel is hidden.
        if (OverlayUtils.isPolygonGraphInfoStrAll(mapView)) {
            displayGraph();
            tvGraphInfo.setText(OverlayUtils.getPolygonGraphInfoStrAll(mapView));
        } else {
            hideGraphInfo();
        }
    }

    private void displayGraph() {
        // The visibility checks skip setVisibility calls that would change nothing.
        if (llGraph.getVisibility() != View.VISIBLE) {
            llGraph.setVisibility(View.VISIBLE);
        }
    }

    public void hideGraphInfo() {
        if (llGraph.getVisibility() != View.GONE) {
            llGraph.setVisibility(View.GONE);
        }
    }

    /**
     * 顶点多于2个时绘制多边形
     */
    private void drawPolygonEnd(MapView mapView) {
        polygon.setPoints(drawPoints);
        // The same polygon object is reused for every point, so it is added only once and later
        // calls just replace its points.
        if (!mapView.getOverlayManager().contains(polygon))
            mapView.getOverlayManager().add(polygon);

        polygon.getOutlinePaint().setColor(Color.parseColor("#00ebe4"));
        // The leading 80 in the fill colour is its alpha, which leaves the fill about half
        // transparent over the map.
        polygon.getFillPaint().setColor(Color.parseColor("#80dedc19"));
        mapView.invalidate();
        // Returning false keeps a tap inside the polygon from being swallowed, so it can still
        // reach the tap overlay and add a vertex.
        polygon.setOnClickListener((polygon, mapView1, eventPos) -> false);
    }

    /**
     * Handed to the sidebar fragment: hideFragment closes the drawer, and changeTitle does nothing
     * on this screen.
     */
    private final TileListener tileListener = new TileListener() {
        @Override
        public void hideFragment() {
            drawerLayout.closeDrawers();
        }

        @Override
        public void changeTitle(LayerEnum layer) {
        }
    };


    // 当前的覆盖物监听
    private final Marker.OnMarkerClickListener markerClickListener = new Marker.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {
            return false;
        }
    };

    /**
     * Keeps the polygon in step with drawPoints after undo or redo; it receives the points even
     * when fewer than three remain.
     */
    private void updatePolylineOrPolygon() {
        polygon.setPoints(drawPoints);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_chexiao, R.id.iv_huifu, R.id.ll_baocun, R.id.ll_clear,
            R.id.ll_xinjian, R.id.ll_left, R.id.tv_my_location, R.id.ly_tuceng})
    public void onViewClicked(View view) {
        Overlay hfOverlay;
        Overlay cxOverlay;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_chexiao:
                // Undo removes only the vertex marker from the map; the polygon stays and is
                // redrawn from the shortened point list.
                cxOverlay = revokeEdite();
                if (cxOverlay != null) {
                    mapView.getOverlays().remove(cxOverlay);
                    mapView.invalidate();
                }
                showGraphInfo();
                break;
            case R.id.iv_huifu:
                hfOverlay = recoveryEdite();
                if (hfOverlay != null) {
                    mapView.getOverlays().add(hfOverlay);
                    mapView.invalidate();
                }
                showGraphInfo();
                break;
            case R.id.ll_baocun:  //绘制成功
                drawSuccess();
                break;
            case R.id.ll_clear: //清除
                // drawClear drops the shape in progress, and clearAllPolygon then removes saved
                // polygons as well.
                drawClear();
                clearAllPolygon();
                showGraphInfo();
                break;
            case R.id.tv_my_location:   //定位跳转到当前位置
                mapView.getController().animateTo(BaseApplication.getLocation());
                break;
            case R.id.ly_tuceng:    //右侧侧边栏
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 恢复撤销的覆盖物
     */
    public Overlay recoveryEdite() {
        // Redo needs at least one undo since the last new point and a stored marker to restore.
        if (puLayerNum < 0 || chexiaoList.isEmpty()) {
            ToastUtil.showShort("当前没有撤销过");
            return null;
        }
        puLayerNum--;
        // The last undone marker is restored first, so undo and redo behave like a stack. Its
        // point is appended at the end, where it was removed from.
        Marker hfOverlay = chexiaoList.get(chexiaoList.size() - 1);
        //恢复覆盖物集合
        currOverlayList.add(hfOverlay);
        //从撤销覆盖物集合中移除
        chexiaoList.remove(hfOverlay);
        //恢复覆盖物的点
        drawPoints.add(new GeoPoint(hfOverlay.getPosition().getLatitude(), hfOverlay.getPosition().getLongitude()));

        updatePolylineOrPolygon();
        return hfOverlay;
    }

    /**
     * 撤销上一个顶点
     */
    public Overlay revokeEdite() {
        //撤销计数
        puLayerNum++;
        //没有可撤销的点
        if (currOverlayList.size() < 1) {
            // The counter was raised before the empty check and is rolled back here, so an undo
            // with no vertices leaves it unchanged.
            puLayerNum--;
            return null;
        }
        //获取最后一个覆盖物
        Marker cxOverlay = currOverlayList.get(currOverlayList.size() - 1);
        //从当前覆盖物集合中移除
        currOverlayList.remove(cxOverlay);
        //记录撤销覆盖物
        chexiaoList.add(cxOverlay);
        //从顶点列表中删除该点
        drawPoints.remove(new GeoPoint(cxOverlay.getPosition().getLatitude(), cxOverlay.getPosition().getLongitude()));

        updatePolylineOrPolygon();

        // onViewClicked removes the returned marker from the map.
        return cxOverlay;
    }

    /**
     * 绘制成功
     */
    public void drawSuccess() {

        // Needs some polygon on the map with more than two points, saved or current; otherwise
        // "没有面" is shown and nothing changes.
        if (!judgePolygon()) return;

        if (polygon.getPoints().size() > 2) {
            ToastUtil.showLong("手动绘制成功");
            // The finished polygon stays on the map; the following drawClear removes only the new
            // empty polygon and the vertex markers.
            polygon = new Polygon(); //保留已绘制的面，新建多边形
        }

        drawClear();
        goNextPageTip();
    }

    private void goNextPageTip() {
        DialogUtil.createDefaultDialog(this, "提示", "是否进行下一步？", "下一步", dialog -> {
            dialog.dismiss();
            if (judgePolygon())
                goNextPage();
        }, "手动绘制", IDialog::dismiss);
    }

    private void goNextPage() {
        Intent intent = new Intent(this, ShowTaskActivity.class);
        List<List<GeoPoint>> allGuijiList = new ArrayList<>();
        // Collects getActualPoints of every Polygon overlay with more than two points, so the JSON
        // is a list of point lists, one per shape.
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon)
                if (((Polygon) overlay).getActualPoints().size() > 2)
                    allGuijiList.add(((Polygon) overlay).getActualPoints());
        }
        String json = new Gson().toJson(allGuijiList);
        intent.putExtra("points", json);
        intent.putExtra("zuoyeBean", getIntent().getSerializableExtra("zuoyeBean"));
        startActivity(intent);
        // finish drops this screen, so going back from ShowTaskActivity does not return to
        // drawing.
        finish();
    }

    /**
     * 判断有没有多边形
     */
    private boolean judgePolygon() {
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon)
                if (((Polygon) overlay).getPoints().size() > 2)
                    return true;
        }

        ToastUtil.showShort("没有面");
        return false;
    }

    /**
     * 1.清空点列表，准备再次绘制
     * 2.清空存储覆盖物
     * 3.清空恢复覆盖物
     */
    private void drawClear() {
        mapView.getOverlayManager().remove(polygon);
        // Only the current vertex markers are removed; markers in chexiaoList are already off the
        // map. puLayerNum is not reset here.
        mapView.getOverlayManager().removeAll(currOverlayList);
        drawPoints.clear();
        currOverlayList.clear();
        chexiaoList.clear();
        mapView.invalidate();
    }

    /**
     * 清除所有的面
     */
    private void clearAllPolygon() {
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon)
                mapView.getOverlayManager().remove(overlay);
        }
        mapView.invalidate();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy and before the map is detached means no later
        // location event reaches myLocationMarker.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null)
            mapView.onDetach();
        if (mapHelper != null)
            mapHelper.recycle();
        if (markerHelper != null)
            markerHelper.recycle();
    }
}
