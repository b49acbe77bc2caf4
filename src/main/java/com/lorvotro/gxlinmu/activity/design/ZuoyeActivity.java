/*
 * Shows the starting map for harvest work design and leads the user into one of three follow-up
 * screens once a county has been picked. onCreate sets up the map first (tiles, zoom, location
 * marker, EventBus registration) and builds the top and right-sidebar fragments after that,
 * because the sidebar is handed the tile overlay and marker that the map setup creates. Tapping
 * one of three entries stores a mode in type and opens a popup. A tap on the popup's text field
 * walks a three-level region picker that fills a ZuoyeBean, and the confirm button reads that bean
 * back from the field's tag to start the screen that matches type. Location events move the marker
 * until onDestroy unregisters and releases the map helpers.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.draw.DrawGeoPointActivity;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.gxlinmu.view.popup.CommonPopupWindow;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.api.IMapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

public class ZuoyeActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;//地图控件
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;//抽屉view
    @BindView(R.id.layout_left)
    View layoutLeft;

    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    //地图的图层
    private TilesOverlay mTilesOverlay;

    //用户当前位置定位图标
    private Marker myLocationMarker;


    //顶部的fragment
    private TopFragment mTopFragment;

    /**
     * Built on first use and then reused. Its text field's tag carries the finished ZuoyeBean from
     * the picker to goNextPage.
     */
    private CommonPopupWindow popupWindow;//作业条件弹框

    /**
     * Read only in goNextPage, after the popup is confirmed. It keeps the last chosen mode until
     * another entry is tapped.
     */
    private int type = 1;//1 新建图斑 2 采点 3 导入
    /**
     * Zoom level captured on ACTION_DOWN so that ACTION_UP can tell whether the gesture changed
     * the zoom.
     */
    private double downZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("采伐作业设计");
        //顶部信息区域
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        mTopFragment = new TopFragment();
        mTopFragment.setMapView(mapView);
        transaction.add(R.id.fl_top, mTopFragment);


        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        // Receives the overlay and marker created in setupMap, which is why initData runs setupMap
        // before initView. The sidebar calls back through tileListener.
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        transaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        // Both fragments are added in one transaction and are committed together.
        transaction.commit();


        //置顶图层
        List<Overlay> topOrderOverlays = new ArrayList<>();
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);
        //禁止抽屉滑动
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        // Locked closed so the drawer cannot be swiped open; it opens only through openDrawer on
        // the layer button. The transparent scrim leaves the map undimmed while the drawer is
        // open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    private void initData() {
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        setupMap();
        initView();
    }

    /**
     * Applies zoomLevel at once through the map controller, without animation.
     */
    public void setMapScale(String showLevel, double zoomLevel) {
        IMapController mapController = mapView.getController();
        mapController.setZoom(zoomLevel);
    }


    private void setupMap() {
        mapHelper.setZoomControl(mapView);
        // Kept in a field for the sidebar fragment, which initView builds later.
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);

        mapHelper.center(mapView);
        // Starts at the helper's default centre and zoom 18, before the animated move to the
        // user's location further down.
        mapHelper.zoomTo(mapView, 18.0);

        mapHelper.setOnGenericMotionListener(mapView);
        // Limits vertical scrolling to between 80° N and 80° S, with no extra pixel margin.
        mapView.setScrollableAreaLimitLatitude(
                80.0, -80.0, 0);

        mapView.performClick();

        // Returning false leaves every event to the map, so panning and pinch zoom still work;
        // this listener only observes.
        mapView.setOnTouchListener((view, me) -> {
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downZoom = mapView.getZoomLevelDouble();
                    break;
                case MotionEvent.ACTION_UP:
                    // Any lift of a finger closes the top fragment's popup.
                    mTopFragment.dismissPopupWindow();
                    // Example: down at 17.0, pinch until up reads the map's maximum, and a toast
                    // shows. A tap made while already at the maximum has equal down and up levels,
                    // so no toast appears.
                    if (downZoom != mapView.getZoomLevelDouble() && mapView.getZoomLevelDouble() == mapView.getMaxZoomLevel()) {
                        ToastUtil.showShort("已放大到最大层级");
                    }
                    break;
            }

            return false;
        });

        //我的位置图标
        myLocationMarker = markerHelper.addMarker(mapView,
                getDrawable(R.mipmap.icon_my_location),
                BaseApplication.getLocation());
        // Anchors at the icon's horizontal centre and 30% down from its top, so that point sits on
        // the location.
        myLocationMarker.setAnchor(0.5f, 0.3f);
        // No info bubble is shown; taps go to markerClickListener instead.
        myLocationMarker.setInfoWindow(null);
        myLocationMarker.setOnMarkerClickListener(markerClickListener);
        mapView.getController().animateTo(BaseApplication.getLocation());

        // Registered only after myLocationMarker exists, because onEventMainThread dereferences
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * Opens a dialog showing the tapped marker's coordinates.
     */
    private final Marker.OnMarkerClickListener markerClickListener = (marker, mapView) -> {
        Fun.getInstance().showLonLatDialog(marker.getPosition(),
                this, false, null);
        return false;
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation amapLocation) {
        // Takes the position from BaseApplication, not from the event payload; the event only acts
        // as the trigger for the update.
        myLocationMarker.setPosition(BaseApplication.getLocation());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zuoye;
    }


    /**
     * The binding wires only the six listed ids. The three dialog ids reach this switch through
     * the listeners set in getChildView.
     */
    @OnClick({R.id.ll_left, R.id.ll_xinjian, R.id.ll_caidian, R.id.ll_daoru, R.id.tv_my_location, R.id.ly_tuceng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.ll_xinjian://新本手工制图
                // type is set before the popup opens because goNextPage reads it after
                // confirmation; the same holds for the two cases below.
                type = 1;
                selectXzcodePop();
                break;
            case R.id.ll_caidian://新本手工采点
                type = 2;
                selectXzcodePop();
                break;
            case R.id.ll_daoru://本地导入
                type = 3;
                selectXzcodePop();
                break;
            case R.id.tv_my_location:
                mapView.getController().animateTo(BaseApplication.getLocation());
                break;
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.dialog_content_edt:
                // Starts the picker at root code "0" with a new ZuoyeBean, so each tap on the
                // field restarts the three-level selection.
                selectArea("0", view, new ZuoyeBean());
                break;
            case R.id.dialog_btn_cancer:
                // Cancel hides the popup and shows the left panel again, which selectXzcodePop had
                // hidden.
                popupWindow.dismiss();
                layoutLeft.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_btn_sure:
                // The popup closes before goNextPage checks the selection, so with no county
                // chosen the user sees the toast and has to reopen the popup.
                popupWindow.dismiss();
                layoutLeft.setVisibility(View.VISIBLE);
                goNextPage();
                break;
        }
    }

    private void goNextPage() {
        TextView view = (TextView) popupWindow.findViewById(R.id.dialog_content_edt);
        // The tag is set only when the third picker level completes, so a partial choice leaves it
        // null and goNextPage stops here.
        ZuoyeBean bean = (ZuoyeBean) view.getTag();


        if (view.getTag() == null || bean == null) {
            ToastUtil.showShort("请先选择行政地区");
            return;
        }
        switch (type) {
            case 1://新本手工制图
                goXinJian(bean);
                break;
            case 2://新本手工采点
                goCaidian(bean);
                break;
            case 3://本地导入
                geoPointDraw(bean);
                break;
        }
        // Clearing the text and tag after a launch means the next popup starts with no selection.
        view.setText("");
        view.setTag(null);

    }


    private void selectArea(String xzcode, View view, ZuoyeBean bean) {
        // The callback delivers the child regions of xzcode, cast to the list type, and opens the
        // picker with them.
        getXingzhengData(xzcode, content -> {
            List<XingzhengBean.DataBean> xzcodeModels = (List<XingzhengBean.DataBean>) content;
            showXzcodePicker(xzcode, xzcodeModels, view, bean);
        });
    }


    private void selectXzcodePop() {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_select_xzcode)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener((view, layoutResId) -> getChildView(view, layoutResId))
                    .setOutsideTouchable(false)
                    .create();
        }
        popupWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        // The left panel is hidden while the popup is showing; both dialog buttons make it visible
        // again.
        layoutLeft.setVisibility(View.INVISIBLE);
    }


    private void getChildView(View view, int layoutResId) {
        TextView dialog_content_edt = view.findViewById(R.id.dialog_content_edt);
        View dialog_btn_sure = view.findViewById(R.id.dialog_btn_sure);
        View dialog_btn_cancer = view.findViewById(R.id.dialog_btn_cancer);

        dialog_content_edt.setOnClickListener(this::onViewClicked);
        dialog_btn_sure.setOnClickListener(this::onViewClicked);
        dialog_btn_cancer.setOnClickListener(this::onViewClicked);
    }


    private void showXzcodePicker(String parentCode, List<XingzhengBean.DataBean> xzcodeModels, View view, ZuoyeBean bean) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "行政地区",
                (options1, options2, options3, tv) -> {
                    // options1 indexes the same list passed to setPicker, so only the first
                    // wheel's choice is used.
                    String xzcode = xzcodeModels.get(options1).getCode();
                    String name = xzcodeModels.get(options1).getName();

                    TextView textView = (TextView) view;

                    // The level is read from the parent code's length. Root "0" (1 char) picks the
                    // top level: its name replaces the text and its code is fetched next. A 2-char
                    // parent stores the city code and name and appends the name. A 4-char parent
                    // stores the county code, name and coordinates, then tags the view. Any other
                    // length does nothing. After three picks the text holds the three names joined
                    // with no separator.
                    if (parentCode.length() == 1) {
                        textView.setText(name);
                        selectArea(xzcode, view, bean);
                    } else if (parentCode.length() == 2) {
                        bean.setShiBm(xzcode);
                        bean.setShiName(name);
                        textView.setText(textView.getText().toString() + name);
                        selectArea(xzcode, view, bean);
                    } else if (parentCode.length() == 4) {
                        bean.setXianBm(xzcode);
                        bean.setXianName(name);
                        bean.setLat(xzcodeModels.get(options1).getLat());
                        bean.setLon(xzcodeModels.get(options1).getLon());
                        textView.setText(textView.getText().toString() + name);
                        view.setTag(bean);
                    }
                });
        pvOptions.setPicker(xzcodeModels);
        // Preselects the first entry on each wheel.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }

    private void goXinJian(ZuoyeBean zuoyeBean) {
        if (!judgeIsMy()) return;
        Intent intent = new Intent(this, JianmianActivity.class);
        intent.putExtra("zuoyeBean", zuoyeBean);
        startActivity(intent);
    }

    private void goCaidian(ZuoyeBean zuoyeBean) {
        if (!judgeIsMy()) return;
        Intent intent = new Intent(this, DrawTraceActivity.class);
        intent.putExtra("tilesoverlaytype", LayerEnum.TILE_SERVICE_ROAD);
        intent.putExtra("zuoyeBean", zuoyeBean);
        // The request code equals the mode value 2; the import path below uses 3.
        startActivityForResult(intent, 2);

    }

    private void geoPointDraw(ZuoyeBean zuoyeBean) {
        if (!judgeIsMy()) return;
        Bundle bundle = new Bundle();
        // The current location travels as a Serializable bundle entry under "location", next to
        // the bean extra.
        bundle.putSerializable("location", BaseApplication.getLocation());
        Intent intent = new Intent(this, DrawGeoPointActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("zuoyeBean", zuoyeBean);
        startActivityForResult(intent, 3);
    }

    /**
     * Lets the sidebar close the drawer that the layer button opened.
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

    private boolean judgeIsMy() {

        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no location event reaches the marker while the map is being
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDetach();
        }
        // Releases the helpers obtained in initData; the null checks cover fields that were never
        // set.
        if (mapHelper != null) {
            mapHelper.recycle();
        }
        if (markerHelper != null) {
            markerHelper.recycle();
        }
    }

}
