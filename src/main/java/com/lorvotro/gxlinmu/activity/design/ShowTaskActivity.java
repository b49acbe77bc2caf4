/*
 * Shows a task's polygons on an osmdroid map, lets the user select, redraw, split, merge or delete
 * them, and uploads the task's attributes and geometry. initData picks or creates the task id in
 * UserManager, stores the incoming ZuoyeBean in the local database, builds the map and sidebar,
 * then draws polygons from the "points" extra. Each drawn polygon is saved as an Overlay row whose
 * returned id becomes the polygon id. Tapping a polygon sets clickPolygon, which the delete, edit
 * and NoteEditActivity paths all read, and results from those screens redraw the map. Uploading
 * reads the stored polygons back, reverse-geocodes every vertex when online, then posts the bean;
 * leaving clears the task tables.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.design.note.EditData;
import com.lorvotro.gxlinmu.activity.design.note.edit.NoteEditActivity;
import com.lorvotro.gxlinmu.activity.main.event.LoadAllOverlayEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.modle.overlay.GeometryModel;
import com.lorvotro.gxlinmu.modle.overlay.Overlay;
import com.lorvotro.gxlinmu.modle.overlay.ProjectGisModel;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.OverlayUtils;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.gxlinmu.view.dialog.JobNameDialog;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;
import com.lorvotro.mapview.utils.CommonUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 任务查看/编辑
 */
public class ShowTaskActivity extends BaseActivity {
    /**
     * Locked closed in initView, so it opens only through the ly_tuceng click and closes through
     * tileListener.
     */
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;//右侧图层切换
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_graph_info)
    TextView tvGraphInfo;
    @BindView(R.id.ll_graph)
    LinearLayout llGraph;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Visible only while the task is editable; setReadOnly and initData switch it.
     */
    @BindView(R.id.ll_save)
    View llSave;
    /**
     * The grey background marks a read-only task, but the button stays clickable and passes
     * isEditTask on to TypeInputActivity.
     */
    @BindView(R.id.ll_shuxing)
    Button llShuxing;
    /**
     * Shown only when the "isGuanlian" extra is true; saveZuoyeBeanDb reads its visibility, so it
     * must be set before that method runs.
     */
    @BindView(R.id.btn_guanlian)
    View btnGuanlian;
    @BindView(R.id.ll_bottom)
    View llBottom;

    /**
     * Obtained in initData and recycled in onDestroy.
     */
    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    /**
     * Set by setupMap and handed to the sidebar in initView, which is why setupMap must run first.
     */
    private TilesOverlay mTilesOverlay;
    /**
     * 记录需要的图斑边界坐标
     */
    private final List<Polygon> allPolygon = new ArrayList<>();

    /**
     * Created in setupMap, passed to the sidebar, and moved on every AMapLocation event.
     */
    private Marker myLocationMarker;
    /**
     * 单击的图形
     */
    private Polygon clickPolygon = null;
    /**
     * 任务名称
     */
    private String jobName = "";
    //修改/新建属性 绑定作业成功的任务不可编辑
    private boolean isEditTask = true;
    /**
     * Attached to every polygon drawn by addPolygonMap or getExplicitOverlayType. Returning false
     * reports the tap as not consumed.
     */
    private final Polygon.OnClickListener polygonClickListener = new Polygon.OnClickListener() {

        @Override
        public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
            // Stored first because deleteGraphics, getNoteEditData and the request-2 result all
            // act on clickPolygon.
            clickPolygon = polygon;
            clickPolygon(polygon);
            // Vertex markers of the previous selection are cleared before markers for this
            // polygon's points are added.
            Fun.getInstance().clearBiaodian(mapView);
            Fun.getInstance().addBiaodianMarker(mapHelper, mapView, polygon.getActualPoints(), ShowTaskActivity.this, false, null, null);
            mapView.invalidate();
            showGraphInfo(polygon);
            showEditPolygonDialog(polygon);
            return false;
        }
    };

    /**
     * The search of the latest judgePoints run; while it is null, the county code and converter
     * have not been set up yet.
     */
    private GeocodeSearch mGeocodeSearch;
    private String mXzCode;//限制点的行政编码
    /**
     * Count of vertices still awaiting an in-area reply. With 4 vertices it starts at 4, and four
     * matching replies bring it to 0 and start the upload; one failing reply leaves it at 1 at
     * best, so that run never uploads.
     */
    private int mSum;//总数
    /**
     * Reset to false per run and set after the first failure, so several failing vertices show one
     * toast.
     */
    private boolean repeatToast;//是否重复提示
    /**
     * Converts each vertex with gcj_encrypt before it is sent to reverse geocoding.
     */
    private Bd2GCJ mBd2Gcj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Without a "taskId" extra a new task gets a fresh UUID and the bottom bar stays. With one,
     * the bottom bar hides, and only an unuploaded task from TaskList (uploadType 1) shows the
     * save button; any other is read-only. saveZuoyeBeanDb runs after this because it stamps the
     * task id on the bean and reads btnGuanlian. setupMap precedes initView, which hands its
     * overlay and marker to the sidebar, and loadPolygon is last because it needs mapHelper.
     */
    private void initData() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            UserManager.getInstance().setTaskId(Utils.getUUID());
        } else {
            UserManager.getInstance().setTaskId(getIntent().getStringExtra("taskId"));
            llBottom.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("isGuanlian", false)) {
                btnGuanlian.setVisibility(View.VISIBLE);
                llShuxing.setBackgroundResource(R.drawable.shape_submit_hui);
            }
            if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("TaskList") &&
                    getIntent().getIntExtra("uploadType", 0) == 1) {//任务列表未上传的任务
                llSave.setVisibility(View.VISIBLE);
            } else {
                // For example, a task opened from another screen, or a TaskList task with
                // uploadType 0, ends up here.
                setReadOnly(true);
            }
        }
        saveZuoyeBeanDb();
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        setupMap();
        initView();
        loadPolygon();
    }

    /**
     * Keeps llSave, isEditTask and the attribute button background in step. isEditTask gates the
     * edit-polygon dialog and is sent to TypeInputActivity.
     */
    private void setReadOnly(boolean isReadOnly) {
        if (isReadOnly) {
            llSave.setVisibility(View.GONE);
            isEditTask = false;
            llShuxing.setBackgroundResource(R.drawable.shape_submit_hui);
        } else {
            llSave.setVisibility(View.VISIBLE);
            isEditTask = true;
            llShuxing.setBackgroundResource(R.drawable.shape_login);
        }
    }

    //需要在要点进来的时候再初始化化表结构,保存到数据库
    private void saveZuoyeBeanDb() {
        // The bean takes the current task id, replacing any id it carried, and each species row
        // gets the same id, so later reads by task id find them all.
        ZuoyeBean zuoyeBean = (ZuoyeBean) getIntent().getSerializableExtra("zuoyeBean");//类型转换
        if (zuoyeBean != null) {
            zuoyeBean.setId(UserManager.getInstance().getTaskId());
            DbOperationHelper.insert(zuoyeBean);
            if (!CommonUtils.isCollectionEmpty(zuoyeBean.getShuZhong())) {//属性表 树种树龄
                for (SzdcBean szdcBean : zuoyeBean.getShuZhong()) {
                    szdcBean.setId(UserManager.getInstance().getTaskId());
                    DbOperationHelper.insert(szdcBean);
                }
            }
            if (!TextUtils.isEmpty(zuoyeBean.getUseFlag()) && zuoyeBean.getUseFlag().equals("0") && btnGuanlian.getVisibility() == View.GONE) {
                setReadOnly(false);
            }
        }
    }

    //从任务列表/任务详情进来获取所有的图形边界集合
    private void loadPolygon() {
        // The extra holds a JSON list of rings, each a list of GeoPoint, and each ring becomes its
        // own polygon. A missing or empty string draws nothing.
        String pointStr = getIntent().getStringExtra("points");
        if (pointStr == null || pointStr.length() == 0) {
            return;
        }
        Type type = new TypeToken<List<List<GeoPoint>>>() {
        }.getType();
        List<List<GeoPoint>> pointLists = new Gson().fromJson(pointStr, type);
        if (pointLists != null && pointLists.size() > 0) {
            for (List<GeoPoint> points : pointLists) {
                addPolygonMap(points);
            }
        }
    }

    /**
     * Rings with fewer than 3 points are skipped. The map moves to the first point of every added
     * polygon, so after a multi-ring load it rests on the last one. savePolygon then writes it to
     * the database and sets its id.
     */
    private void addPolygonMap(List<GeoPoint> points) {
        if (points.size() < 3) {
            return;
        }
        Polygon polygon = mapHelper.addPolygon(mapView, points, "");
        polygon.setOnClickListener(polygonClickListener);
        allPolygon.add(polygon);
        mapHelper.animateTo(mapView, points.get(0));
        savePolygon(polygon);
    }

    /**
     * Read-only tasks get no dialog; confirming opens EditPolygonActivity under request code 2.
     */
    private void showEditPolygonDialog(Polygon polygon) {
        if (!isEditTask) {
            return;
        }
        DialogUtil.createDefaultDialog(this, "提示", "是否编辑矢量图？", "确定", dialog -> {
            dialog.dismiss();
            goEditPolygonPage(polygon);
        }, "取消", IDialog::dismiss);
    }

    private void goEditPolygonPage(Polygon polygon) {
        Intent intent = new Intent(this, EditPolygonActivity.class);
        // The polygon's vertices go out as JSON; the redrawn ring returns under the same key with
        // result code 2.
        intent.putExtra("editPolygonPoints", new Gson().toJson(polygon.getActualPoints()));
        intent.putExtra("zuoyeBean", getIntent().getSerializableExtra("zuoyeBean"));
        startActivityForResult(intent, 2);
    }

    /**
     * Makes the info panel visible before filling it with OverlayUtils' text for the polygon.
     */
    public void showGraphInfo(Polygon polygon) {
        displayGraph();
        tvGraphInfo.setText(OverlayUtils.getPolygonGraphInfoStr(getApplicationContext(), polygon));
    }

    public void hideGraphInfo() {
        if (llGraph.getVisibility() != View.GONE) {
            llGraph.setVisibility(View.GONE);
        }
    }

    private void displayGraph() {
        if (llGraph.getVisibility() != View.VISIBLE) {
            llGraph.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Matches by id, not by reference: database-loaded polygons carry their folder overlay name as
     * id, newly drawn ones the inserted row id. The tapped one gets the 0xFF00FF00 outline, all
     * others 0xFF000000.
     */
    private void clickPolygon(Polygon polygon) {
        int colorGon = 0xFF000000;
        for (int i = 0; i < allPolygon.size(); i++) {
            Polygon p = allPolygon.get(i);
            if (TextUtils.equals(p.getId(), polygon.getId())) {
                p.getOutlinePaint().setColor(0xFF00FF00);
            } else {
                p.getOutlinePaint().setColor(colorGon);
            }
        }
    }

    /**
     * Writes a new Overlay row with a fresh uuid under the current task id. The id returned by
     * insertOverlay becomes the polygon id, which sureDelete deletes by and clickPolygon matches
     * on.
     */
    private void savePolygon(Polygon polygon) {
        Overlay overlay = new Overlay();
        overlay.setUuid(Utils.getUUID());
        overlay.setName("polygon");
        overlay.setType(5);
        overlay.setTaskId(UserManager.getInstance().getTaskId());
        overlay.setPolygon(polygon.getActualPoints());
        overlay.setOperationType(5);
        String insertId = DatabaseHandler.obtain(this, "gxlm.sqlite").insertOverlay(overlay);
        polygon.setId(insertId);
    }

    /**
     * The sidebar fragment gets the map, tile overlay, location marker and tileListener, plus an
     * empty top-order list. The transparent scrim and closed lock stop swipes from opening the
     * drawer.
     */
    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("采伐作业设计");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();
        List<org.osmdroid.views.overlay.Overlay> topOrderOverlays = new ArrayList<>();
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * changeTitle does nothing; hideFragment closes the drawer.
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

    /**
     * Zoom level at ACTION_DOWN, compared at ACTION_UP to tell whether the gesture zoomed.
     */
    private double downZoom;//触摸时起初的缩放等级
    /**
     * X positions of ACTION_DOWN and ACTION_UP, used to tell a tap from a drag.
     */
    private double eventStart = 0.0;
    private double eventEnd = 0.0;

    /**
     * Configures zoom controls, tiles, the starting view at level 18 and a latitude limit of ±80.
     * The touch listener returns false, so the map still handles every gesture itself.
     */
    private void setupMap() {
        mapHelper.setZoomControl(mapView);
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        mapHelper.center(mapView);
        mapHelper.zoomTo(mapView, 18.0);
        mapHelper.setOnGenericMotionListener(mapView);
        mapView.setScrollableAreaLimitLatitude(80.0, -80.0, 0);
        mapView.performClick();
        mapView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downZoom = mapView.getZoomLevelDouble(); //手指按下时的level
                    eventStart = event.getX();//记录下初落点
                    break;
                case MotionEvent.ACTION_UP:
                    // The toast shows only when this gesture changed the zoom and ended at the
                    // maximum, not on every touch at maximum zoom.
                    if (downZoom != mapView.getZoomLevelDouble() && mapView.getZoomLevelDouble() == mapView.getMaxZoomLevel()) {
                        ToastUtil.showShort("已放大到最大层级");
                    }
                    eventEnd = event.getX();//记录下终点位置
                    // Only horizontal travel counts: down at x=100, up at x=112 gives 12 and hides
                    // the panel; up at x=130 gives 30 and leaves it.
                    if (Math.abs(eventEnd - eventStart) < 20) {//判断触摸的距离是否足够小，满足点击的条件
                        hideGraphInfo();
                    }
                    break;
            }
            return false;
        });
        // Placed at BaseApplication's stored location; a null info window means tapping the marker
        // opens no bubble.
        myLocationMarker = markerHelper.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), BaseApplication.getLocation());
        myLocationMarker.setAnchor(0.5f, 0.3f);
        myLocationMarker.setInfoWindow(null);
        mapView.getController().animateTo(BaseApplication.getLocation());
        // Registration is undone first thing in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Any AMapLocation post moves the marker to BaseApplication.getLocation(), not to the event's
     * own coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation event) {
        myLocationMarker.setPosition(BaseApplication.getLocation());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_task;
    }

    /**
     * ll_left clears the task tables just as back does. The three edit buttons pass 0, 1 and 2,
     * which return in onActivityResult, where only 0 saves new points. ll_shuxing opens
     * TypeInputActivity without a result code.
     */
    @OnClick({R.id.ll_left, R.id.btn_guanlian,
            R.id.ll_save, R.id.ll_shuxing,
            R.id.ll_xiubian, R.id.ll_fenge,
            R.id.ll_hebing, R.id.ly_tuceng, R.id.ll_shanchu, R.id.ll_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                clearDb();
                break;
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_xiubian://修编
                xiubian(0);
                break;
            case R.id.ll_fenge://分割 1
                fenge(1);
                break;
            case R.id.ll_hebing://合并 2
                hebing(2);
                break;
            case R.id.btn_guanlian://关联：获取行政区名称后返回
                // This path ends the activity with result code 1 once the names are resolved.
                getXzName();
                break;
            case R.id.ll_shuxing://展示属性 绑定作业成功的任务不可编辑
                Intent intent = new Intent(this, TypeInputActivity.class);
                intent.putExtra("isEditTask", isEditTask);
                startActivity(intent);
                break;
            case R.id.ll_shanchu://删除图形
                deleteGraphics();
                break;
            case R.id.ll_save:
            // Both save buttons first ask for a job name, then upload.
            case R.id.ll_baocun://保存--重新上传
                saveJobName();
                break;
        }
    }

    /**
     * Uses the stored bean, or an empty one, with species rows reloaded. The province code is the
     * first two characters of the city code, so shiBm "450100" gives "45"; a non-empty shiBm
     * shorter than two characters would throw. The chain starts at parent "0", level "1000".
     */
    private void getXzName() {
        ZuoyeBean zuoyeBean = TaskManager.getInstance().getZuoyeDetailDb(UserManager.getInstance().getTaskId());//得到运行任务的任务
        if (zuoyeBean == null) {
            zuoyeBean = new ZuoyeBean();
        }
        zuoyeBean.setShuZhong(TaskManager.getInstance().getZuoyeSzdcDb(UserManager.getInstance().getTaskId()));
        if (!TextUtils.isEmpty(zuoyeBean.getShiBm())) {
            zuoyeBean.setShengBm(zuoyeBean.getShiBm().substring(0, 2));
        }
        getShiXianXzName("0", "1000", zuoyeBean);
    }

    /**
     * 根据三级编码获得三级名称  递归省 市 县
     *
     * @param parName 编码
     * @param zdDbBm  级别
     */
    private void getShiXianXzName(String parName, final String zdDbBm, ZuoyeBean zuoyeBean) {
        if (TextUtils.isEmpty(parName)) {
            conductXzcode(zdDbBm, zuoyeBean);
            return;
        }
        getXingzhengData(parName, content -> {
            // The callback content is cast to a list; break keeps only the first code match per
            // level.
            List<XingzhengBean.DataBean> xzCodes = (List<XingzhengBean.DataBean>) content;
            for (XingzhengBean.DataBean bean : xzCodes) {//找出对应的<code, name>
                if (zdDbBm.equals("1000")) {//省
                    if (!TextUtils.isEmpty(zuoyeBean.getShengBm()) && zuoyeBean.getShengBm().equals(bean.getCode())) {
                        zuoyeBean.setShengName(bean.getName());
                        break;//内循环 找相应的xzcode XzBean
                    }
                } else if (zdDbBm.equals("2000")) {//市
                    if (!TextUtils.isEmpty(zuoyeBean.getShiBm()) && zuoyeBean.getShiBm().equals(bean.getCode())) {
                        zuoyeBean.setShiName(bean.getName());
                        break;//内循环 找相应的xzcode XzBean
                    }
                } else if (zdDbBm.equals("3000")) {//县
                    if (!TextUtils.isEmpty(zuoyeBean.getXianBm()) && zuoyeBean.getXianBm().equals(bean.getCode())) {
                        zuoyeBean.setXianName(bean.getName());
                        break;//内循环 找相应的xzcode XzBean
                    }
                }
            }
            conductXzcode(zdDbBm, zuoyeBean);
        });
    }

    /**
     * Maps each level to its successor and parent code. At "3000" the bean is put into the launch
     * intent's "zuoyeBean" extra and returned with result code 1.
     */
    private void conductXzcode(String zdDbBm, ZuoyeBean zuoyeBean) {
        if (zdDbBm.equals("1000")) {
            String shiCode = Fun.getInstance().conductShengCode(zuoyeBean.getShiBm());
            getShiXianXzName(shiCode, "2000", zuoyeBean);
        } else if (zdDbBm.equals("2000")) {
            getShiXianXzName(zuoyeBean.getShiBm(), "3000", zuoyeBean);
        } else if (zdDbBm.equals("3000")) {
            setResult(1, getIntent().putExtra("zuoyeBean", zuoyeBean));
            finish();
        }
    }


    /**
     * The entered name lands in jobName, which upMultiFormData sends and the success toast shows.
     */
    private void saveJobName() {
        //设置任务名称
        JobNameDialog dialog = new JobNameDialog(ShowTaskActivity.this, null, content -> {
            jobName = (String) content;
            uploadZuoye();
        });
        dialog.setBtnConfirm("确定");
        dialog.setBtnCancle("取消");
        dialog.show();
    }

    /**
     * 作业上传
     */
    private void uploadZuoye() {
        // Polygons are read back from the database by task id, not from the map.
        List<Overlay> polygonList = TaskManager.getInstance().getAllPolygon(this, UserManager.getInstance().getTaskId());
        conductPolygon(polygonList);//得到geometry 把图斑的坐标存起来
    }

    /**
     * Collects every vertex of every stored polygon. For MultiPolygon only ring 0 of each
     * non-empty part is read; for other types each coordinates entry is read as a ring. Online
     * runs the area check; offline skips it and goes straight to startUpload. With no vertices
     * only a toast shows.
     */
    private void conductPolygon(List<Overlay> polygonList) {
        List<GeoPoint> geoPointList = new ArrayList<>();
        for (Overlay overlay : polygonList) {
            if (TextUtils.isEmpty(overlay.getPolygonJsonText())) {
                continue;
            }
            GeometryModel geoJson = new Gson().fromJson(overlay.getPolygonJsonText(), GeometryModel.class);
            if (geoJson != null && geoJson.getCoordinates() != null) {
                JsonArray coordinate = geoJson.getCoordinates();
                if (coordinate.size() > 0) {
                    for (int j = 0; j < coordinate.size(); j++) {
                        JsonArray list;
                        if (geoJson.getType().equals("MultiPolygon")) {//复合底层
                            JsonArray arr = coordinate.get(j).getAsJsonArray();
                            if (arr.size() == 0) {
                                continue;
                            }

                            list = arr.get(0).getAsJsonArray();
                        } else {//单面
                            list = coordinate.get(j).getAsJsonArray();
                        }
                        for (int i = 0; i < list.size(); i++) {//经纬度的集合
                            JsonArray arr = list.get(i).getAsJsonArray();
                            String str = arr.toString();
                            // Each pair is [lon, lat]: "[108.3,22.8]" loses its brackets, splits
                            // into "108.3" and "22.8", and becomes GeoPoint(22.8, 108.3). Any
                            // third value is ignored.
                            String[] point = str.substring(1, str.length() - 1).split(",");
                            GeoPoint location = new GeoPoint(Double.parseDouble(point[1]), Double.parseDouble(point[0]));
                            geoPointList.add(location);
                        }
                    }
                }
            }
        }
        if (!CommonUtils.isCollectionEmpty(geoPointList)) {
            if (NetWorkUtils.isNetConnected(this)) {//有网正常上传作业
                judgePoints(geoPointList);
            } else {
                startUpload();//无网存草稿
            }
        } else {
            ToastUtil.showLong("没有图形");
        }
    }

    /**
     * 判断所有的点是否在用户管辖的范围内
     *
     * @param pointList 点的集合
     */
    private void judgePoints(List<GeoPoint> pointList) {
        // The county code and converter are set up only once, on the first check. A new
        // GeocodeSearch is built on every call, so replies from an earlier run go to the old
        // listener, which drops them, and not to this one.
        if (mGeocodeSearch == null) {
            mXzCode = TaskManager.getInstance().getXianCodeByIntent(getIntent());
            mBd2Gcj = new Bd2GCJ();
        }
        final GeocodeSearch search = new GeocodeSearch(mContext);
        mGeocodeSearch = search;
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (search != mGeocodeSearch) {
                    return;
                }
                String currXzStr;
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    RegeocodeMyAddress regeocodeMyAddress = new RegeocodeMyAddress(regeocodeAddress);
                    // Each in-area reply decrements mSum; the reply that brings it to 0 dismisses
                    // the dialog and starts the upload.
                    if (regeocodeMyAddress.getAdCode(mXzCode)) {
                        mSum--;
                        if (mSum == 0) {//循环结束
                            dismissLoadingDialog();
                            startUpload();
                        }
                    } else {
                        // An out-of-area reply dismisses the dialog; because mSum is not
                        // decremented, this run never uploads and the user must save again.
                        dismissLoadingDialog();
                        if (repeatToast) {
                            return;
                        }
                        if (regeocodeAddress.getDistrict() == null) {
                            currXzStr = "";
                        } else {
                            currXzStr = regeocodeAddress.getDistrict();
                        }
                        ToastUtil.showLong("坐标点" + currXzStr + "超出用户所属地区范围");
                        repeatToast = true;
                    }

                } else {
                    dismissLoadingDialog();
                    if (repeatToast) {
                        return;
                    }
                    ToastUtil.showLong("无法获取到坐标点所在地区");
                    repeatToast = true;
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Counters are reset before any query is sent. Every vertex is queried, including repeats
        // such as a ring's closing point, and each counts toward mSum. The search radius is 500.
        if (pointList.size() > 0) {
            showLoadingDialog("加载中");
            mSum = pointList.size();
            repeatToast = false;
            for (GeoPoint point : pointList) {
                // gcj_encrypt returns a map read by the keys "lat" and "lon".
                Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(point.getLatitude(), point.getLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");
                mGeocodeSearch.getFromLocationAsyn(query);
            }
        }
    }


    /**
     * Reached after a passed area check or directly when offline.
     */
    private void startUpload() {
        showLoadingDialog("加载中");
        WriteLog.getInstance().writeContent("开始上传属性 ", null);
        upMultiFormData();
    }

    /**
     * 接口：上传作业，属性 geometry
     */
    private void upMultiFormData() {
        //上传边界生成geometry
        GeometryModel geometryModel = ProjectGisModel.saveGeometryGeoJson(mContext, "task_id", UserManager.getInstance().getTaskId());
        if (geometryModel == null) {
            dismissLoadingDialog();
            ToastUtil.showShort("图形数据为空");
            return;
        }
        ZuoyeBean zuoyeBean = TaskManager.getInstance().getZuoyeDetailDb(UserManager.getInstance().getTaskId());//得到运行任务的任务
        if (zuoyeBean == null) {
            dismissLoadingDialog();
            ToastUtil.showShort("实体类为空");
            return;
        }
        boolean isAdd = false;
        if (TextUtils.isEmpty(zuoyeBean.getUseFlag())) {
            isAdd = true;//新建
        } else if (zuoyeBean.getUseFlag().equals("1")) {
            dismissLoadingDialog();
            ToastUtil.showLong("已关联的作业不可修改");
            return;
        }
        zuoyeBean.setShuZhong(TaskManager.getInstance().getZuoyeSzdcDb(UserManager.getInstance().getTaskId()));
        // The bean carries the species rows, geometry JSON and job name, all serialised into the
        // logged JSON.
        zuoyeBean.setGisGeom(new Gson().toJson(geometryModel));
        zuoyeBean.setJobName(jobName);
        String uploadJson = new Gson().toJson(zuoyeBean);
        WriteLog.getInstance().writeContent("上传属性内容  " + uploadJson, null);
        UserModel.getInstance().uploadZuoyeNet(zuoyeBean, isAdd, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                // Only code 200 clears the task tables and leaves; any other code keeps the local
                // data and only toasts.
                if (response.getCode() == 200) {
                    WriteLog.getInstance().writeContent("有网上传任务成功 ", null);
                    dismissLoadingDialog();
                    ToastUtil.showShort(jobName + " 上传完成");
                    TaskManager.getInstance().clearTaskTables(UserManager.getInstance().getTaskId(), 1);
                    goTaskListPage();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort("上传失败");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                WriteLog.getInstance().writeContent("有网上传任务失败 ", null);
                dismissLoadingDialog();
                // A failure is treated as offline only when its message contains this exact text.
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    setNoNetUpload(zuoyeBean);
                } else {
                    ToastUtil.showShort(errorMsg);
                }
            }
        });

    }

    /**
     * Sets uploadType 1, the value initData checks to reopen a TaskList task with its save button,
     * before clearing the tables in mode 2.
     */
    private void setNoNetUpload(ZuoyeBean zuoyeBean) {
        zuoyeBean.setUploadType(1);
        DbOperationHelper.updateByPrimaryKey(zuoyeBean, "id", zuoyeBean.getId());
        TaskManager.getInstance().clearTaskTables(UserManager.getInstance().getTaskId(), 2);
        goTaskListPage();
    }

    /**
     * When launched from TaskList, result code 2 is set, and a new TaskListActivity is also
     * started before this one finishes.
     */
    private void goTaskListPage() {
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("TaskList")) {
            setResult(2, getIntent());
        }
        Intent intent = new Intent(this, TaskListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requires a polygon selected by tap; the confirm button deletes clickPolygon.
     */
    private void deleteGraphics() {
        if (clickPolygon == null) {
            ToastUtil.showShort("请先点击要删除的图形");
            return;
        }
        DialogUtil.createDefaultDialog(this, "提示", "确定要删除吗？", "确定", dialog -> sureDelete(clickPolygon, dialog), "取消", dialog -> dialog.dismiss());
    }

    /**
     * Removes the database row by polygon id, the map overlay, vertex markers, selection and list
     * entry, then hides the panel. dialog may be null when called from onActivityResult.
     */
    private void sureDelete(Polygon polygon, @Nullable IDialog dialog) {
        DatabaseHandler.obtain(this, "gxlm.sqlite").deleteById(polygon.getId());
        mapView.getOverlays().remove(polygon);
        mapView.invalidate();
        if (dialog != null) {
            dialog.dismiss();
        }
        Fun.getInstance().clearBiaodian(mapView);
        clickPolygon = null;
        allPolygon.remove(polygon);
        hideGraphInfo();
    }

    /**
     * 分割
     */
    private void fenge(int operationType) {
        // Passes 1 through to commonNav.
        commonNav(operationType);
    }

    /**
     * 合并
     */
    private void hebing(int operationType) {
        // Passes 2 through to commonNav.
        commonNav(operationType);
    }

    /**
     * Passes 0, the only type onActivityResult saves with updatePolygon.
     */
    private void xiubian(int operationType) {
        commonNav(operationType);
    }

    /**
     * Nothing happens without a selection. The bundle carries the selected points, id, operation
     * type and current zoom, and the editor is started under request code 0.
     */
    private void commonNav(int operationType) {
        EditData data = getNoteEditData(operationType);
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("points", (Serializable) data.points);
            bundle.putString("id", data.id);
            bundle.putInt("operationType", data.operationType);
            bundle.putInt("operationType", operationType);
            bundle.putDouble("mapLevel", mapView.getZoomLevelDouble());
            startActivityForResult(new Intent(this, NoteEditActivity.class).putExtras(bundle), 0);
        }
    }

    /**
     * Results without data are ignored. Request 0/result 1 comes from NoteEditActivity: type 0
     * saves the edited points, and for every type the map is redrawn from the database. Request
     * 2/result 2 comes from EditPolygonActivity: the selected polygon is deleted and the returned
     * ring is drawn and saved as a new row with a new id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 0 && resultCode == 1) {
            int operationType = data.getIntExtra("operationType", 0);
            String id = data.getStringExtra("id");
            List<GeoPoint> points = (List<GeoPoint>) data.getSerializableExtra("points");
            if (operationType == 0) {//修编后更新图形
                Fun.getInstance().updatePolygon(this, id, points);
            }
            onLoadAllOverlayEvent(new LoadAllOverlayEvent(UserManager.getInstance().getTaskId()));
            mapView.invalidate();
        } else if (requestCode == 2 && resultCode == 2) {//修改图形
            String pointStr = data.getStringExtra("editPolygonPoints");
            if (pointStr == null || pointStr.length() == 0) {
                return;
            }
            Type type = new TypeToken<List<GeoPoint>>() {
            }.getType();
            List<GeoPoint> points = new Gson().fromJson(pointStr, type);
            // Relies on clickPolygon still holding the polygon whose tap opened the editor.
            sureDelete(clickPolygon, null);
            addPolygonMap(points);
        }
    }

    /**
     * 刷新所有的图形
     */
    public void onLoadAllOverlayEvent(LoadAllOverlayEvent event) {
        String taskId = event.getTaskId();
        if (StringUtils.isNotEmpty(taskId)) {
            clearOverlay();
            loadAllOverlays(mapView, "task_id", taskId, polygonClickListener);
        }
    }

    /**
     * clearOverlay has already run, so if the database read throws, the map stays without
     * polygons.
     */
    public void loadAllOverlays(MapView mapView, String columnName, String columnValue, org.osmdroid.views.overlay.Polygon.OnClickListener polygonClickListener) {
        try {
            List<FolderOverlay> folderOverlays = Fun.getInstance().getFolderOverlays(this, mapView, columnName, columnValue);
            getExplicitOverlayType(mapView, folderOverlays, polygonClickListener);
        } catch (jsqlite.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取显式的图层类型
     */
    private void getExplicitOverlayType(MapView mapView, List<FolderOverlay> folderOverlays, Polygon.OnClickListener polygonClickListener) {
        for (FolderOverlay folderOverlay : folderOverlays) {
            List<org.osmdroid.views.overlay.Overlay> items = folderOverlay.getItems();
            for (int i = 0; i < items.size(); i++) {
                org.osmdroid.views.overlay.Overlay overlay = items.get(i);
                if (overlay instanceof org.osmdroid.views.overlay.Polygon) {
                    org.osmdroid.views.overlay.Polygon p = (org.osmdroid.views.overlay.Polygon) overlay;
                    p.setEnabled(true);
                    p.setOnClickListener(polygonClickListener);
                    p.setId(folderOverlay.getName());
                    mapHelper.colourPolygon(p);
                    p.getOutlinePaint().setStrokeWidth(5.0f);
                    allPolygon.add(p);
                    mapView.getOverlays().add(p);
                }
            }
        }
    }


    /**
     * 清除所有图形
     */
    public void clearOverlay() {
        Fun.getInstance().clearBiaodian(mapView);
        for (org.osmdroid.views.overlay.Overlay element : new ArrayList<>(mapView.getOverlays())) {
            if (element instanceof org.osmdroid.views.overlay.Polygon) {
                mapView.getOverlays().remove(element);
            }
        }
        allPolygon.clear();
        clickPolygon = null;
        hideGraphInfo();
    }

    /**
     * 得到选中的图形数据
     */
    private EditData getNoteEditData(int operationType) {
        if (clickPolygon == null) {
            ToastUtil.showShort("请先点击要修改的图形");
            return null;
        }
        EditData data = new EditData();
        data.operationType = operationType;
        data.id = clickPolygon.getId();
        data.points = clickPolygon.getActualPoints();
        return data;
    }

    /**
     * Task tables are cleared after the activity starts finishing, as with the ll_left button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearDb();
    }

    /**
     * Clears the current task's tables in mode 3, the mode used for leaving without upload.
     */
    private void clearDb() {
        TaskManager.getInstance().clearTaskTables(UserManager.getInstance().getTaskId(), 3);
    }


    /**
     * Unregisters from EventBus first, then detaches the map and recycles both helpers if they
     * were created.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDetach();
        }
        if (mapHelper != null) {
            mapHelper.recycle();
        }
        if (markerHelper != null) {
            markerHelper.recycle();
        }
    }

}
