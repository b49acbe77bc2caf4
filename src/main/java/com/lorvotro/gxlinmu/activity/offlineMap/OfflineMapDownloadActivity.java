/*
 * Lets the user pick a map area and download its offline tiles, with progress shown both on screen
 * and in a system notification. After the first resume, a popup asks for an administrative area;
 * cascading pickers walk down the code levels, and confirming zooms the map to the chosen area.
 * The download button estimates the tile count for the current view, asks for a name, and starts
 * the download with this activity as the callback. Callbacks update the shared progress100 and
 * notification fields, then either save the finished map to SQLite or report failure, and close
 * the screen.
 */
package com.lorvotro.gxlinmu.activity.offlineMap;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.popup.CommonPopupWindow;
import com.lorvotro.mapview.CustomCacheManagerCallback;
import com.lorvotro.mapview.bean.OfflineMap;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.OfflineMapHelper;
import com.lorvotro.mapview.helper.TilesOverlayHelper;
import com.lorvotro.mapview.source.TianDiTuSourceService;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 创建离线地图
 */
public class OfflineMapDownloadActivity extends BaseActivity implements CustomCacheManagerCallback {


    /**
     * Built lazily on the first popup and reused afterwards; goNextPage reads the selected area
     * back from this window's TextView tag.
     */
    private CommonPopupWindow popupWindow;


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.download)
    LinearLayout mDownload;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.layout_left)
    View layoutLeft;
    private Marker myLocationMarker;
    private MapHelper mapHelper;

    private Context mContext;

    /**
     * Snapshot of the estimated tile count taken when the name dialog opens; updateProgress
     * divides by it to get a percentage.
     */
    private int tileCount = 0;

    /**
     * Ensures the area popup is scheduled only on the first onResume of this instance, not after
     * every return to the screen.
     */
    private boolean isFirst = true;

    /**
     * Main-thread handler for the delayed popup; onDestroy clears it so a pending popup cannot
     * fire after the activity is gone.
     */
    private final Handler popupHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();


        mapHelper = MapHelper.obtain();

        initView();

        setupMap();

    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("下载离线地图");
        mProgressBar.setMax(100);
    }

    /**
     * 添加天地图矢量地图以及标签
     */
    private void addTiandiMap() {
        Overlay tiandiTilesOverlay = new TilesOverlay(new MapTileProviderBasic(mContext, TianDiTuSourceService.getTianDiTuVectorTileSource(mContext)), mContext);
        TilesOverlay labelTilesOverlay = TilesOverlayHelper.getInstance().getCiaVectorTilesOverly(mContext);
        labelTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
        labelTilesOverlay.setLoadingLineColor(Color.TRANSPARENT);

        mapHelper.addOverlay(mMapView, tiandiTilesOverlay);
        mapHelper.addOverlay(mMapView, labelTilesOverlay);
    }

    private void setupMap() {
        mapHelper.setZoomControl(mMapView);
        mapHelper.setupMapOverlay(mMapView, this);
        mapHelper.setOnGenericMotionListener(mMapView);
        // Clamps vertical scrolling to ±80° latitude with no extra pixel margin.
        mMapView.setScrollableAreaLimitLatitude(80.0, -80.0, 0);

        mMapView.performClick();
        goGuangxiSheng();

        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refreshes the tile estimate after each pan or zoom gesture ends, but only before
                // a download starts; download() disables the button so progress text is not
                // overwritten.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mDownload.isEnabled()) {
                        updateInfo();
                    }

                }
                // Returning false leaves the event unconsumed, so the MapView still handles its
                // own scrolling and zooming.
                return false;
            }
        });

        addCurrMarker();

    }

    //记录当前定位位置标志
    private void addCurrMarker() {
        myLocationMarker = new Marker(mMapView);
        myLocationMarker.setIcon(getDrawable(R.mipmap.icon_my_location));
        // The marker joins the overlays only when a location is already known; anchor and info
        // window are set regardless, so adding it later needs no further setup.
        if (BaseApplication.getLocation() != null) {
            myLocationMarker.setPosition(BaseApplication.getLocation());
            mMapView.getOverlays().add(myLocationMarker);
        }
        myLocationMarker.setAnchor(Marker.ANCHOR_CENTER, 0.3f);
        myLocationMarker.setInfoWindow(null);  // remove bubble
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
            // The 1500 ms delay lets the activity window settle before showAtLocation anchors the
            // popup to mMapView.
            popupHandler.postDelayed(() -> selectXzcodePop(), 1500);

        }
    }


    private void goGuangxiSheng() {
        // Animates to a fixed point at zoom 8 over 1000 ms; goNextPage reuses this for
        // province-level codes.
        mMapView.getController().animateTo(new GeoPoint(23.825582, 108.78814), 8d, 1000L);//默认广西
    }

    private void selectXzcodePop() {
        if (popupWindow == null) {
            //加载布局
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_select_xzcode)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener((view, layoutResId) -> getChildView(view, layoutResId))
                    .setOutsideTouchable(false).create();
        }
        popupWindow.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
        // The left layout stays hidden while the popup is up; every dismiss path in onViewClicked
        // makes it visible again.
        layoutLeft.setVisibility(View.INVISIBLE);
    }

    //获取弹窗相应控件监听
    private void getChildView(View view, int layoutResId) {
        TextView dialog_content_edt = view.findViewById(R.id.dialog_content_edt);
        View dialog_btn_sure = view.findViewById(R.id.dialog_btn_sure);
        View dialog_btn_cancer = view.findViewById(R.id.dialog_btn_cancer);
        // Popup views are routed into the same onViewClicked switch as the bound activity views,
        // so their ids are handled there.
        dialog_content_edt.setOnClickListener(this::onViewClicked);
        dialog_btn_sure.setOnClickListener(this::onViewClicked);
        dialog_btn_cancer.setOnClickListener(this::onViewClicked);

    }



    public void updateInfo() {
        // Recomputed from the map's current viewport each time, so the text follows the area
        // currently on screen.
        mInfo.setText(String.format(Locale.CHINA, "预计需要下载 %d 个切片", OfflineMapHelper.getInstance().getTileCount(mMapView)));
    }


    @OnClick({R.id.ll_left, R.id.download, R.id.tv_my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_content_edt://选择行政区
                // Starts the cascade at parent code "0" with a fresh ZuoyeBean, so each selection
                // begins at the top level.
                selectArea("0", view, new ZuoyeBean());
                break;

            case R.id.dialog_btn_cancer://取消关闭窗口
                popupWindow.dismiss();
                layoutLeft.setVisibility(View.VISIBLE);
                break;

            case R.id.dialog_btn_sure:
                popupWindow.dismiss();
                layoutLeft.setVisibility(View.VISIBLE);
                goNextPage();
                break;

            case R.id.tv_my_location://回到当前位置，视野
                if (BaseApplication.getLocation() != null) {
                    mapHelper.animateTo(mMapView, BaseApplication.getLocation());
                }
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.download:
                // Ignores the download button while the area popup is still open.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                if (OfflineMapHelper.getInstance().getTileCount(mMapView) > 0) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null);
                    // Captured here rather than at download time, so the percentage is measured
                    // against the count the user saw when naming the map.
                    tileCount = OfflineMapHelper.getInstance().getTileCount(mMapView);
                    EditText edit = layout.findViewById(R.id.name);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("请输入离线地图名称")
                            .setView(layout)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String inputName = edit.getText().toString().trim();

                                    // A blank or whitespace-only name only shows a toast; the
                                    // dialog still closes, and the user must tap download again.
                                    if (StringUtils.isEmpty(inputName)) {
                                        ToastUtil.show("输入内容不能为空!", 1000);

                                    } else {
                                        download(inputName);
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.show();

                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据所选行政区移动地图位置
     */
    private void goNextPage() {
        TextView view = popupWindow.findViewById(R.id.dialog_content_edt);

        // Holds the deepest level picked, because showXzcodePicker overwrites the tag at every
        // level.
        XingzhengBean.DataBean xzData = (XingzhengBean.DataBean) view.getTag();//行政区信息

        if (view.getTag() == null || xzData == null) {
            ToastUtil.showShort("请先选择行政地区");
            return;
        }

        // Zoom follows code length: 2 characters → zoom 8 on the fixed point, 4 → zoom 11 and 6 →
        // zoom 14 on the area's coordinates. Any other length leaves the map where it is.
        if (xzData.getCode().length() == 2) {   //全广西,缩放展示全广西
            goGuangxiSheng();
        } else if (xzData.getCode().length() == 4) {//市，缩放11
            mMapView.getController().animateTo(new GeoPoint(xzData.getLat(), xzData.getLon()), 11d, 1000L);
        } else if (xzData.getCode().length() == 6) {//县，缩放14
            mMapView.getController().animateTo(new GeoPoint(xzData.getLat(), xzData.getLon()), 14d, 1000L);
        }
        // Clearing the text and tag makes the next popup open empty and forces a new selection
        // before confirming again.
        view.setText("");
        view.setTag(null);
    }

    /**
     * 选择行政区域
     *
     * @param parentCode 父级Code
     * @param view       TextView
     * @param bean       bean
     */
    private void selectArea(String parentCode, View view, ZuoyeBean bean) {
        // The callback receives an untyped result that is cast to a list of area beans before the
        // picker is shown.
        getXingzhengData(parentCode, (content) -> {
                    List<XingzhengBean.DataBean> codeModels = (List<XingzhengBean.DataBean>) content;
                    showXzcodePicker(parentCode, codeModels, view, bean);

                }
        );
    }

    /**
     * 选择行政区域弹窗
     *
     * @param parentCode 父级Code
     * @param codeModels 行政区列表
     * @param view       TextView
     * @param bean       bean
     */
    private void showXzcodePicker(String parentCode, List<XingzhengBean.DataBean> codeModels, View view, ZuoyeBean bean) {

        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "行政地区", (options1, options2, options3, v) -> {

            String code = codeModels.get(options1).getCode();               //code
            String name = codeModels.get(options1).getName();               //名称
            TextView textView = (TextView)view;

            view.setTag(codeModels.get(options1));
            // The parent code length decides the level: "0" (length 1) replaces the text and
            // descends, length 2 appends the name and descends again, length 4 appends and stops.
            // A sequence 0 → 2-char → 4-char code thus shows three pickers and concatenated names.
            if (parentCode.length() == 1) {//省
                textView.setText(name);
                selectArea(code, view, bean);
            } else if (parentCode.length() == 2) {//市
                bean.setShiBm(code);
                bean.setShiName(name);
                textView.setText(textView.getText().toString() + name);
                selectArea(code, view, bean);
            } else if (parentCode.length() == 4) {//县
                bean.setXianBm(code);
                bean.setXianName(name);
                bean.setLat(codeModels.get(options1).getLat());
                bean.setLon(codeModels.get(options1).getLon());
                textView.setText(textView.getText().toString() + name);
            }

        });
        pvOptions.setPicker(codeModels);//一级选择器
        // Each picker opens on the first entry of the list.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }


    protected void download(String input) {
        OfflineMapHelper.getInstance().downloadMap(mMapView, input, this);
        showNotify(this, "下载离线地图中...");
        // Disabling the button stops touch-driven updateInfo calls from overwriting the progress
        // text while the download runs.
        mDownload.setEnabled(false);
    }

    @Override
    public void onTaskComplete(OfflineMap data) {

        // The finished map is stored in the gxlm.sqlite database before RESULT_OK is returned, so
        // the caller can read the new entry.
        DatabaseHandler.obtain(mContext, "gxlm.sqlite").insertOfflineMap(data);
        setResult(RESULT_OK);


        // The same NOTIFICATION_ID used by showNotify removes the progress notification.
        notificationManager.cancel(NOTIFICATION_ID);
        finish();
    }

    @Override
    public void onTaskFailed() {

        ToastUtil.show("下载失败!", 1000);

        notificationManager.cancel(NOTIFICATION_ID);
        finish();
    }

    @Override
    public void updateProgress(int progress, int mTileCount, int currentSourceTileCount) {
        // Percentage of tiles done against the snapshot count. For example, 250 of 1000 gives
        // (250/1000)*100 = 25; the value is also read by the notification builder.
        progress100 = (int) ((double) mTileCount / tileCount * 100);
        mProgressBar.setProgress(progress100);
        String content = String.format(Locale.CHINA, "正在下载第 %d 个切片（共 %d 个切片）", mTileCount, tileCount);
        mInfo.setText(content);
        // Each update reposts under the same ID, replacing the previous notification instead of
        // adding new ones.
        showNotify(this, content);
    }


    @Override
    protected void onDestroy() {
        popupHandler.removeCallbacksAndMessages(null);
        // Detach receivers and other potential sources of memory leaks from the map view
        mMapView.onDetach();
        if (mapHelper != null) {
            mapHelper.recycle();
        }

        mMapView = null;

        // Resetting the shared overlay and posting the event come after this map is detached, so
        // other screens rebuild their tile provider.
        TilesOverlayHelper.getInstance().resetTilesOverlay();
        //平铺地图id值刷新
        EventBus.getDefault().post(new TileProviderEvent());

        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_offline_map_download;
    }

    private NotificationChannel mChannel;

    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;

    /**
     * One fixed ID means at most one download notification is shown by this activity at a time.
     */
    private final int NOTIFICATION_ID = 1111;

    /**
     * Shared between updateProgress, which writes it, and createNotificationCompatBuilder, which
     * reads it for the notification's progress bar.
     */
    private int progress100 = 0;

    private void showNotify(Context context, String content) {
        if (notificationManager == null) {
            // Resolved once and reused by the later cancel calls in onTaskComplete and
            // onTaskFailed.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String channelId = "1";
        // Channels exist only from Android O on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, channelId);
        }
        NotificationCompat.Builder notification = createNotificationCompatBuilder(context, channelId, content);
        notificationManager.notify(NOTIFICATION_ID, notification.build());

    }

    private NotificationCompat.Builder createNotificationCompatBuilder(Context context,
                                                                       String channelId, String content) {

        if (builder == null) {
            // Created once and reused, so the channel ID from the first call stays in effect. Each
            // call only refreshes text, time and progress.
            builder = new NotificationCompat.Builder(context, channelId);
        }
        builder.setSmallIcon(R.mipmap.qidong_icon);
        builder.setContentTitle("广西林木采伐");
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setSound(null);
        builder.setWhen(System.currentTimeMillis());
        // Determinate bar out of 100, matching mProgressBar's max set in initView.
        builder.setProgress(100, progress100, false);
        return builder;
    }

    /**
     * 创建通知通道
     */
    private void createNotificationChannel(NotificationManager notificationManager, String channelId) {
        // The mChannel guard registers the channel only once per activity instance.
        if (mChannel != null) {
            return;
        }
        CharSequence channelName = "普通通知";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        mChannel = new NotificationChannel(channelId, channelName, importance);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mChannel.setShowBadge(true);
        // Silent channel: no lights, no vibration and a null sound, so frequent progress updates
        // do not alert the user.
        mChannel.setBypassDnd(true);
        mChannel.setSound(null, null);
        notificationManager.createNotificationChannel(mChannel);
    }

}
