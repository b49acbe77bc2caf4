/*
 * Records one or more survey traces on an osmdroid map from location fixes that arrive through
 * EventBus. Each fix moves the location marker, then passes a time or distance sampling filter
 * before a reverse geocode decides whether the point lies in the allowed area. In auto mode, valid
 * points are appended to the current trace; in manual mode, a button press adds the marker's
 * position instead. The start, pause and stop controls drive the shared flags isStart, isFollow
 * and isAuto. Stop closes the current trace into allGuijiList, and save sends every trace as JSON
 * to ShowTaskActivity.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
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
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.dataAccess.SuccessionGetPointSettingBean;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.ObjectCallBack;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;
import com.lorvotro.mapview.helper.TilesOverlayHelper;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;

/*
 * 绕测采集
 */
public class DrawTraceActivity extends BaseActivity {

    @BindView(R.id.drawer_layout) MyDrawerLayout drawerLayout;
    @BindView(R.id.iv_shoudong) CheckedTextView ivSohuDong;
    @BindView(R.id.iv_zidong) CheckedTextView ivZiDong;
    /**
     * The checked states of ivStart, ivPause and ivStop show which control was pressed last;
     * stopTrace reads ivStart and ivPause to decide whether there is anything to stop.
     */
    @BindView(R.id.iv_start) CheckedImageLayout ivStart;
    @BindView(R.id.iv_stop) CheckedImageLayout ivStop;
    @BindView(R.id.iv_pause) CheckedImageLayout ivPause;
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_left) LinearLayout llLeft;

    /**
     * Null only until the first sampled fix, which is what triggers the one-time lookup of mXzCode
     * in confirmPoint.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Code taken from the launching intent and handed to getAdCode to judge whether a geocoded
     * address is inside the user's area.
     */
    private String mXzCode;
    /**
     * Result of the latest reverse geocode; it stays false until the first callback, so no point
     * can be added before then.
     */
    private boolean mIsValid;
    protected LayerEnum mTilesOverlayType;//底图地图类型

    private boolean isFrist = true;
    private boolean isFollow = false;//移动时是否跟着移动
    private Polyline gjLine;//轨迹线
    private Marker myLocationMarker;//定位的点
    private GeoPoint myLocation;//位置坐标
    /**
     * Points of the trace being recorded; gjLine draws this list, and stopTrace replaces it with a
     * fresh list.
     */
    private ArrayList<GeoPoint> guijiList = new ArrayList<>();//轨迹点集合
    /**
     * Finished traces, each kept only if it had at least three points; this is what the save
     * button serializes.
     */
    private List<List<GeoPoint>> allGuijiList;//所有轨迹点集合
    private TilesOverlay mTilesOverlay;
    private boolean isAuto = true;//默认开启自动跟随模式
    private boolean isStart = false;//默认未开始模式

    /**
     * Millisecond timestamp of the last accepted fix in time mode; starting at 0 lets the first
     * fix through.
     */
    private long locationTime = 0;//当前回调下来时间
    /**
     * Seconds between samples when locationType is 0, or the minimum distance (in
     * Utils.getDistance units) otherwise; initData may overwrite it with the saved setting.
     */
    private int interval = 5;//连续采点参数
    private int locationType = 0;//连续采点种类 0按时间 1按距离
    /**
     * Reference point for distance mode, replaced by each accepted fix.
     */
    private GeoPoint lastGeoPoint = new GeoPoint(10.0, 116.0);

    private MapHelper mapHelper;
    private Bd2GCJ bd2GCJ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapHelper = MapHelper.obtain();
        EventBus.getDefault().register(this);
        mTilesOverlayType = (LayerEnum) getIntent().getSerializableExtra("tilesoverlaytype");
        // setupMap must run before initView, because initView hands mTilesOverlay and
        // myLocationMarker to the sidebar fragment.
        setupMap();
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("绕测采集");
        //图层选择侧边栏展示
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();
        //置于顶层的覆盖物集合，此处为空
        List<Overlay> topOrderOverlays = new ArrayList<>();
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        // Locked closed so users cannot swipe it open; only the layer button opens it through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_draw_trace;
    }

    private void initData() {
        bd2GCJ = new Bd2GCJ();
        allGuijiList = new ArrayList<>();
        SuccessionGetPointSettingBean mSuccessionGetPointSetBean = Fun.getInstance().getSuccessionGetPointSetBean();
        // With no saved setting, the defaults stay in force: a time-based sample every 5 seconds.
        if (mSuccessionGetPointSetBean != null){
            interval = mSuccessionGetPointSetBean.getSize();
            locationType = mSuccessionGetPointSetBean.getGetPointType();
        }
    }

    private void setupMap() {
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        mapHelper.setZoomControl(mapView);
        mapHelper.zoomTo(mapView, 20.0);
        mapHelper.setOnGenericMotionListener(mapView);
        myLocationMarker = MarkerHelper.obtain().addMarker(mapView, getDrawable(R.mipmap.icon_my_location), null);
        // With no info window, a tap opens only the coordinate dialog from the click listener.
        myLocationMarker.setInfoWindow(null);
        myLocationMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                Fun.getInstance().showLonLatDialog(marker.getPosition(), DrawTraceActivity.this, false, null);
                return false;
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.iv_zidong, R.id.iv_shoudong, R.id.ll_start, R.id.ll_stop, R.id.ll_pause, R.id.ll_biaodian, R.id.iv_success, R.id.iv_exit, R.id.tv_my_location, R.id.ly_tuceng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                goBack();
                break;
            case R.id.iv_zidong://自动选中
                WriteLog.getInstance().writeContent("踩点切换为自动模式 ",null);
                if(isAuto){
                    showToast("当前已是自动模式");
                }else {
                    showToast("已切换至自动模式");
                }
                // Unlike manual mode, switching to auto leaves isFollow unchanged; following
                // resumes on the next auto point.
                isAuto = true;
                ivZiDong.setChecked(true);
                ivSohuDong.setChecked(false);
                break;
            case R.id.iv_shoudong://手动选中
                WriteLog.getInstance().writeContent("踩点切换为手动模式 ",null);
                if(isAuto){
                    showToast("已切换至手动模式");
                }else {
                    showToast("当前已是手动模式");
                }
                isAuto = false;
                // Manual mode stops the map panning along with each fix.
                isFollow = false;
                ivZiDong.setChecked(false);
                ivSohuDong.setChecked(true);
                break;
            case R.id.ll_start://开始
                WriteLog.getInstance().writeContent("踩点开始 ",null);
                startTrace();
                break;
            case R.id.ll_stop://结束
                WriteLog.getInstance().writeContent("踩点结束 ",null);
                stopTrace();
                break;
            case R.id.ll_pause://暂停
                WriteLog.getInstance().writeContent("踩点暂停 ",null);
                pauseTrace();
                break;
            case R.id.ll_biaodian://手动打点
                manualTrace();
                break;
            case R.id.iv_success://保存
                // Saving is refused while recording; the user must pause or stop first.
                if (isStart) {
                    showStartIngTip();
                } else {
                    // A paused trace with three or more points is included here; after a stop,
                    // guijiList is a fresh empty list, so the stopped trace is not added twice.
                    if (guijiList.size() >= 3){
                        allGuijiList.add(guijiList);
                    }
                    Intent intent = new Intent(DrawTraceActivity.this, ShowTaskActivity.class);
                    intent.putExtra("points", new Gson().toJson(allGuijiList));
                    intent.putExtra("zuoyeBean", getIntent().getSerializableExtra("zuoyeBean"));
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_exit:
                onBackPressed();
                break;
            case R.id.tv_my_location:
                mapView.getController().animateTo(BaseApplication.getLocation());
                break;
            case R.id.ly_tuceng://图层
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Resuming after a pause reuses the same list and polyline, so the trace continues where it
     * left off.
     */
    private void startTrace() {
        if (isStart) {
            showToast("您已经开始了");
        } else {
            //开始建立覆盖物
            ivPause.setChecked(false);
            ivStop.setChecked(false);
            ivStart.setChecked(true);
            isStart = true;
            // gjLine is null only before the first start; after a stop, stopTrace has already
            // created a new polyline.
            if (gjLine == null) {
                gjLine = new Polyline();
                mapHelper.colourPolyline(gjLine, guijiList);
                mapView.getOverlayManager().add(gjLine);
            } else {
                gjLine.setPoints(guijiList);
            }
            addAllMarker();
        }
    }

    /**
     * Keeps guijiList and gjLine intact, so a later start resumes the same trace.
     */
    private void pauseTrace() {
        if (!isStart) {
            //没有开始不能点击暂停
            showToast("请先点击开始");
        } else {
            ivPause.setChecked(true);
            ivStop.setChecked(false);
            ivStart.setChecked(false);
            isStart = false;
            if (isFollow) {
                isFollow = false;
            }
        }
    }

    /**
     * Acts only if the trace is started or paused; a second stop does nothing because only ivStop
     * is checked by then.
     */
    private void stopTrace() {
        if (ivStart.isChecked() || ivPause.isChecked()) {
            ivPause.setChecked(false);
            ivStop.setChecked(true);
            ivStart.setChecked(false);
            if (isFollow) {
                isFollow = false;
            }
            if (isStart) {
                isStart = false;
            }
            // Traces with fewer than three points are dropped here.
            if (guijiList.size() >= 3) {
                allGuijiList.add(guijiList);
            }
            guijiList = new ArrayList<>();
            // A new polyline is added instead of reusing the old one, so the finished trace stays
            // drawn on the map.
            gjLine = new Polyline();
            mapHelper.colourPolyline(gjLine, guijiList);
            mapView.getOverlayManager().add(gjLine);
            addAllMarker();
        }
    }


    /**
     * 自动建立标点
     */
    private void autoTrace(GeoPoint geoPoint) {
        WriteLog.getInstance().writeContent("踩点自动新建点 "+geoPoint.getLatitude()+" "+geoPoint.getLongitude(),null);
        isFollow = true;
        guijiList.add(geoPoint);
        // A polyline needs two points before it can be drawn.
        if (guijiList.size() >= 2) {
            gjLine.setPoints(guijiList);
        }
        addAllMarker();
    }

    /**
     * Uses the marker's position, which every fix updates whatever the sampling filter decides,
     * and the validity from the most recent sampled geocode.
     */
    private void manualTrace() {
        if (!isStart) {
            showToast("请先点击开始");
        } else {
            if (mIsValid) {
                if (myLocationMarker.getPosition() != null) {
                    WriteLog.getInstance().writeContent("踩点手动新建点 "+myLocationMarker.getPosition().getLatitude()+" "+myLocationMarker.getPosition().getLongitude(),null);
                }
                guijiList.add(myLocationMarker.getPosition());
                try {
                    if (guijiList.size() >= 2) {
                        gjLine.setPoints(guijiList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addAllMarker();
                mapView.invalidate();
            } else {
                showToast("当前位置超出用户所属地区范围");
            }
        }
    }

    /**
     * Clears and redraws every marker. Points of the current trace can be deleted only in manual
     * mode; points of finished traces never can.
     */
    private void addAllMarker() {
        Fun.getInstance().clearBiaodian(mapView);
        //标点  是自动 不允许删除标点
        Fun.getInstance().addBiaodianMarker(mapHelper, mapView, guijiList, this, !isAuto, deleteCallBack,null);
        //全部标点
        for (List<GeoPoint> list : allGuijiList) {
            Fun.getInstance().addBiaodianMarker(mapHelper, mapView, list, this, false, null,null);
        }
    }

    /**
     * Runs on the main thread. point keeps the raw location coordinates for the geocoder, while
     * geoPoint carries the converted coordinates used on the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation aMapLocation) {
        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        //火星坐标转换为gps坐标
        Map<String, Double> map = bd2GCJ.gcj_decrypt(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        GeoPoint geoPoint = new GeoPoint(map.get("lat"), map.get("lon"));
        myLocationMarker.setPosition(geoPoint);
        if (locationType == 0){
            long currentTime = new Date().getTime();
            // Example with interval 5: locationTime 5000 and a fix at 12000 give 7000 > 5000, so
            // the fix is accepted and locationTime becomes 12000; a fix at 16000 gives 4000 and is
            // skipped.
            if (currentTime - locationTime > interval * 1000){
                locationTime = currentTime;
                confirmPoint(point, geoPoint);
            }
        }else {
            double distance = Utils.getDistance(geoPoint.getLatitude(), geoPoint.getLongitude(), lastGeoPoint.getLatitude(), lastGeoPoint.getLongitude());
            // Distance is measured from the last accepted point, not the last fix, so slow drift
            // still adds up to a sample.
            if (distance >= interval){
                lastGeoPoint = geoPoint;
                confirmPoint(point, geoPoint);
            }
        }
        mapView.invalidate();
    }

    /**
     * Builds a new GeocodeSearch on every call; the answer arrives asynchronously and goes to
     * updateLocation together with the geoPoint captured here.
     */
    private void confirmPoint(LatLonPoint point, GeoPoint geoPoint) {
        //地点查询
        if (mGeocodeSearch == null) {
            mXzCode = TaskManager.getInstance().getXianCodeByIntent(getIntent());
        }
        mGeocodeSearch = new GeocodeSearch(mapView.getContext());
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // onDestroy sets mapView to null, so a callback that arrives after the activity is
                // gone is ignored.
                if (mapView == null) {
                    return;
                }
                if(regeocodeResult != null){
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    updateLocation(geoPoint,new RegeocodeMyAddress(regeocodeAddress).getAdCode(mXzCode));
                }else {
                    // A null result counts as a valid point rather than blocking recording.
                    updateLocation(geoPoint, true);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocode query with a 500 search radius, using the AMap coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Stores the validity result, then either follows the fix or does the one-time initial
     * centering, and finally adds an auto point if recording.
     */
    private void updateLocation(GeoPoint geoPoint, boolean isValid){
        myLocation = geoPoint;
        mIsValid = isValid;
        if (isFollow) {
            //定位中点一直变化  可以跟着走
            mapView.getController().animateTo(geoPoint);
        } else {
            //第一次有定位信号的时候缩放到定位点 后面除非点击定位按钮才会再次返回到定位点
            if (isFrist) {
                isFrist = false;
                ZuoyeBean zuoyeBean = (ZuoyeBean) getIntent().getSerializableExtra("zuoyeBean");
                // A job with a missing or zero latitude or longitude falls back to centering on
                // the fix itself.
                if (zuoyeBean == null || zuoyeBean.getLat() == 0 || zuoyeBean.getLon() == 0){
                    mapView.getController().animateTo(geoPoint);
                }else {
                    mapHelper.animateTo(mapView,zuoyeBean.getLat(),zuoyeBean.getLon());
                }
            }
        }
        if (isStart) {
            if (isAuto) {
                if (mIsValid) {
                    autoTrace(geoPoint);
                } else {
                    showToast("当前位置超出用户所属地区范围");
                }
            }
        }
        mapView.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further location events before mapView is set to null below.
        EventBus.getDefault().unregister(this);
        mapView.onDetach();
        if (mapHelper != null) {
            mapHelper.recycle();
        }
        TilesOverlayHelper.getInstance().resetTilesOverlay();
        // Resets the shared tile overlay state and announces the change to other subscribers.
        EventBus.getDefault().post(new TileProviderEvent());
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
    /**
     * Receives the GeoPoint of a deleted marker, removes that marker and the matching trace point,
     * then redraws the line.
     */
    private final ObjectCallBack deleteCallBack = content -> {
        GeoPoint geoPoint = (GeoPoint) content;
        List<Overlay> overlays = mapView.getOverlays();
        for (Overlay overlay : overlays){
            if (overlay instanceof Marker){
                if (((Marker)overlay).getId() != null && ((Marker)overlay).getId().startsWith("biaodian")){
                    // The marker is matched by object identity, so only the marker built from this
                    // exact GeoPoint instance is removed.
                    if (((Marker)overlay).getPosition() == geoPoint){
                        mapView.getOverlayManager().remove(overlay);
                        break;
                    }
                }
            }
        }
        for (GeoPoint p : guijiList){
            if (p.getLatitude() == geoPoint.getLatitude() && p.getLongitude() == geoPoint.getLongitude()){
                // The break straight after remove ends the for-each loop, so the removal cannot
                // cause a ConcurrentModificationException; only the first point with equal
                // coordinates is removed.
                guijiList.remove(p);
                break;
            }
        }
        gjLine.setPoints(guijiList);
        mapView.invalidate();
        ToastUtil.showShort("删除成功");
    };

    /**
     * 图层切换监听
     */
    private final TileListener tileListener = new TileListener() {

        @Override
        public void changeTitle(LayerEnum layerEnum) {
        }
        @Override
        public void hideFragment() {
            drawerLayout.closeDrawers();
        }
    };

    private void showStartIngTip(){
        // One-button dialog that only dismisses itself.
        DialogUtil.createDefaultDialog(mContext,"提示", "您正在采点过程中，请先点击结束按钮，再保存","确定",IDialog::dismiss,"",null);
    }

    private void goBack(){
        // Asks for confirmation only while recording; when paused or stopped, the activity closes
        // at once and unsaved traces are lost.
        if (isStart){
            DialogUtil.createDefaultDialog(mContext,"提示", "退出将中断采点过程，确定退出吗？","确定", dialog -> finish(),"取消",IDialog::dismiss);
        }else {
            finish();
        }
    }
}
