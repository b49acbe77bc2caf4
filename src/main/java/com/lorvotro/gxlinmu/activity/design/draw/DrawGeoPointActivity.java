/*
 * Lets the user type or import coordinate text, preview it on an osmdroid map and turn it into a
 * point list that is passed on to ShowTaskActivity. Startup reads a "location" GeoPoint and an
 * optional "zuoyeBean" from the launch intent. It then builds the map and the my-location marker
 * and hands both to a right-hand layer sidebar. Clicks go through onViewClicked to
 * DrawPointPresenter, and the View callbacks reset, success and isYulan apply the results to the
 * map or leave the screen. The presenter's point list is the shared state: reset clears it in
 * place and success serializes it as JSON.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.ShowTaskActivity;
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent;
import com.lorvotro.gxlinmu.base.BaseMvpActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;
import com.lorvotro.mapview.helper.TilesOverlayHelper;
import com.lorvotro.mapview.utils.FileUtils;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;

public class DrawGeoPointActivity extends BaseMvpActivity<DrawPointPresenter> implements DrawPointContract.View {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cktv_daoru_zuobiao)
    CheckedTextView cktvDaoruZuobiao;
    @BindView(R.id.cktv_shougong_shuru)
    CheckedTextView cktvShougongShuru;
    @BindView(R.id.cktv_pingmian_zuobiao)
    CheckedTextView cktvPingmianZuobiao;
    @BindView(R.id.cktv_jingweidu_zuobiao)
    CheckedTextView cktvJingweiduZuobiao;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.et_zuobiao)
    EditText etZuobiao;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;

    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    private TilesOverlay mTilesOverlay;
    private Marker myLocationMarker;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_draw_geo_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        // 设置地图相关控件
        setupMap();
        // Runs after setupMap on purpose: initView hands mTilesOverlay and myLocationMarker to the
        // sidebar fragment, and both stay null until setupMap assigns them.
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("坐标采集");
        // 右侧边栏
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        // The sidebar also gets tileListener; that field initializer has already run before
        // onCreate, so it is not null here.
        mRightSidebarFragment.setMapInfor(mMapView,
                mTilesOverlay,
                myLocationMarker,
                tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();
        List<Overlay> topOrderOverlays = new ArrayList<>();
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        // Locked closed, the drawer cannot be swiped open, but openDrawer still works under this
        // lock mode, so it opens only from the ly_tuceng click; the transparent scrim leaves the
        // map undimmed while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected DrawPointPresenter createPresenter() {
        return new DrawPointPresenter();
    }

    private void setupMap() {
        // 设置地图工具按钮
        mapHelper.setZoomControl(mMapView);
        // 设置离线、在线地图覆盖物
        mTilesOverlay = mapHelper.setupMapOverlay(mMapView, this);
        mapHelper.center(mMapView);
        // 设置鼠标滚轮事件
        mapHelper.setOnGenericMotionListener(mMapView);

        // The launch intent must carry extras with a serializable GeoPoint under "location"; with
        // no extras at all, requireNonNull throws NullPointerException and the activity fails
        // during onCreate.
        GeoPoint mLocation = (GeoPoint) Objects.requireNonNull(getIntent().getExtras()).getSerializable("location");
        myLocationMarker = markerHelper.addMarker(mMapView, getDrawable(R.mipmap.icon_my_location), mLocation);
        myLocationMarker.setAnchor(0.5f, 0.3f);
        // With the info window set to null, tapping the my-location marker opens no popup.
        myLocationMarker.setInfoWindow(null);
        ZuoyeBean zuoyeBean = (ZuoyeBean) getIntent().getSerializableExtra("zuoyeBean");
        // A zero latitude or a zero longitude counts as unset, so the map centres on the task only
        // when both are non-zero; for example, lat 0 with lon 120 falls back to the "location"
        // point.
        if (zuoyeBean != null && zuoyeBean.getLat() != 0 && zuoyeBean.getLon() != 0) {
            mapHelper.animateTo(mMapView, zuoyeBean.getLat(), zuoyeBean.getLon());
        } else {
            mapHelper.animateTo(mMapView, mLocation);
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_yulan, R.id.cktv_daoru_zuobiao, R.id.cktv_shougong_shuru, R.id.cktv_pingmian_zuobiao, R.id.cktv_jingweidu_zuobiao, R.id.btn_create, R.id.btn_cancel, R.id.tv_my_location, R.id.ly_tuceng})
    public void onViewClicked(View view) {
        // One handler serves all ten clicked views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_yulan://预览
                // tv_yulan and btn_create send the same text to presenter.yulan and differ only in
                // the flag: true for preview, false for generate.
                presenter.yulan(etZuobiao.getText().toString(), true);
                break;
            case R.id.cktv_daoru_zuobiao://导入坐标
                // The text field is made focusable before switching to import mode, and
                // setDaoruClick is passed as the click listener for the presenter to use.
                etZuobiao.setFocusable(true);
                etZuobiao.setFocusableInTouchMode(true);
                etZuobiao.requestFocus();
                presenter.isDaoru(true, cktvDaoruZuobiao, cktvShougongShuru, etZuobiao, v -> setDaoruClick(v));
                break;
            case R.id.cktv_shougong_shuru://手工输入
                presenter.isDaoru(false, cktvDaoruZuobiao, cktvShougongShuru, etZuobiao, v -> setDaoruClick(v));
                break;
            case R.id.cktv_pingmian_zuobiao://平面坐标
                presenter.isPingMian(true, cktvJingweiduZuobiao, cktvPingmianZuobiao);
                break;
            case R.id.cktv_jingweidu_zuobiao://经纬度
                presenter.isPingMian(false, cktvJingweiduZuobiao, cktvPingmianZuobiao);
                break;
            case R.id.btn_cancel://取消
                // Cancel empties the text first, then reset clears the points and the drawn
                // polygons.
                etZuobiao.setText("");
                reset();
                break;
            case R.id.btn_create://生成
                presenter.yulan(etZuobiao.getText().toString(), false);
                break;
            case R.id.tv_my_location:
                // Recentres on BaseApplication.getLocation(), not on the "location" extra used at
                // startup.
                mMapView.getController().animateTo(BaseApplication.getLocation());
                break;
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }


    /**
     * 重置为原始信息
     */
    @Override
    public void reset() {
        // Clears the list returned by the presenter in place rather than replacing it.
        presenter.getPointList().clear();
        List<Overlay> overlayList = mMapView.getOverlays();
        // Walks from the end so that removing an overlay does not shift the indices still to be
        // visited; only Polygon overlays are removed.
        for (int i = overlayList.size() - 1; i >= 0; i--) {
            Overlay overlay = overlayList.get(i);
            if (overlay instanceof Polygon) {
                mMapView.getOverlays().remove(overlay);
            }
        }
        // Forces a redraw so the removed shapes disappear at once.
        mMapView.invalidate();
    }

    /**
     * 生成坐标信息
     */
    @Override
    public void success() {
        // With an empty list no screen is started, but finish still runs, so the activity closes
        // either way.
        if (!presenter.getPointList().isEmpty()) {
            Intent intent = new Intent(this, ShowTaskActivity.class);
            // The points become the only element of an outer list; for example, three points are
            // sent under "points" as a JSON array holding one array of three points.
            List<List<GeoPoint>> allGuijiList = new ArrayList<>();
            allGuijiList.add(presenter.getPointList());
            intent.putExtra("points", new Gson().toJson(allGuijiList));
            intent.putExtra("zuoyeBean", getIntent().getSerializableExtra("zuoyeBean"));
            startActivity(intent);
        }
        finish();
    }

    /**
     * 坐标预览，地图操作实现方法
     */
    @Override
    public void isYulan(int type, List<GeoPoint> pointList) {
        //1.点 2.线 3.多边形
        if (type == 1) {
            // Type 1 adds one marker per point and needs at least one point, type 2 adds a
            // polyline and needs at least two, and type 3 adds a polygon and needs at least three.
            // Any other type, or too few points, draws nothing; for example, type 3 with two
            // points adds no overlay.
            if (pointList.size() > 0) {
                for (int i = 0; i < pointList.size(); i++) {
                    mapHelper.addMarker(mMapView, pointList.get(i), "", null, null, null);
                }
                // Centres the map on the first point.
                mapHelper.animateTo(mMapView, pointList.get(0));
            }
        } else if (type == 2) {
            if (pointList.size() > 1) {
                Polyline polyline = mapHelper.addPolyline(mMapView, pointList, "");
                // Centres on the shape's info-window location rather than on a vertex.
                mapHelper.animateTo(mMapView, polyline.getInfoWindowLocation());
            }
        } else if (type == 3) {
            if (pointList.size() > 2) {
                Polygon polygon = mapHelper.addPolygon(mMapView, pointList, "");
                mapHelper.animateTo(mMapView, polygon.getInfoWindowLocation());
            }
        }
    }

    @Override
    public void showToast(String mess) {
        super.showToast(mess);
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog with an empty message.
        super.showLoadingDialog("");
    }

    @Override
    public void dismissLoading() {
        super.dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 takes the first path from the picker's result list. Request code 2 is
            // the code setDaoruClick starts SelectFileActivity with; the file at "folder_path" is
            // read as JSON text into the field.
            if (requestCode == 1 && data != null) {
                List<String> pathList = data.getStringArrayListExtra(Constant.RESULT_INFO);
                etZuobiao.setText(pathList.get(0));
            } else if (requestCode == 2 && data != null) {
                ToastUtil.showShort("文件导入成功");
                String path = data.getStringExtra("folder_path");
                etZuobiao.setText(FileUtils.readJsonLocalFile(path));
            }
        }
    }

    private void setDaoruClick(View v) {
        // Import is refused while the field holds text, so the current input must be previewed and
        // generated, or cancelled, first. An empty field opens SelectFileActivity with request
        // code 2, and onActivityResult handles the result.
        if (etZuobiao.getText().toString().length() > 0) {
            showToast("请先预览并生成坐标数据");
        } else {
            SelectFileActivity.intent(this, 2, true);
        }
    }

    @Override
    public Intent getViewIntent() {
        // Returns the launch intent itself, carrying the same extras that setupMap and success
        // read.
        return getIntent();
    }

    @Override
    protected void onDestroy() {
        // The map is detached and the helpers recycled before mMapView is nulled. The shared
        // TilesOverlayHelper is then reset and a TileProviderEvent is posted to EventBus
        // subscribers.
        mMapView.onDetach();
        if (mapHelper != null) {
            mapHelper.recycle();
        }
        if (markerHelper != null) {
            markerHelper.recycle();
        }
        TilesOverlayHelper.getInstance().resetTilesOverlay();
        EventBus.getDefault().post(new TileProviderEvent());
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Handed to the sidebar in initView; hideFragment closes the drawer that ly_tuceng opens.
     */
    private final TileListener tileListener = new TileListener() {

        @Override
        public void hideFragment() {
            drawerLayout.closeDrawers();
        }

        @Override
        public void changeTitle(LayerEnum layerEnum) {

        }
    };
}
