/*
 * Shows a compass over a location map. The AMap client delivers a fix once per second, and each
 * fix is converted through bd2GCJ, moves myLocationMarker and, on the first accepted fix, centres
 * the osmdroid map. Each fix then refreshes the position text and starts an asynchronous reverse
 * geocode of the map centre. Accelerometer and magnetic readings are combined into a heading, tilt
 * and pitch that rotate the compass image and fill compassTextView. onCreate must run initData
 * before initLocation, because the location callback writes to the marker and converter that
 * initData creates; onDestroy releases the sensors, the location client, the map and the helpers.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.RightSidebarFragment;
import com.lorvotro.gxlinmu.impl.TileListener;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.StringDesignUtil;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;
import com.lorvotro.gxlinmu.view.SquareImageView;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

public class SensorActivity extends BaseActivity {
    @BindView(R.id.compass_text_view)
    TextView compassTextView;//手机朝向：东南55°，倾斜角度：1.5°
    @BindView(R.id.iv_luopan)
    SquareImageView ivLuopan;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.compass_text_view2)
    TextView compassTextView2;//我的位置，平面误差，海拔，当前
    @BindView(R.id.iv_luopan_close)
    ImageView ivLuopanClose;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private SensorManager mSensorManager;
    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    private TilesOverlay mTilesOverlay;
    private Marker myLocationMarker;

    /**
     * Records the map zoom at the end of each touch gesture; it is only written by the touch
     * listener in setupMap, starting at 15 even though setupMap zooms to 18.
     */
    private double mMapZoomLevel = 15;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sensor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initSensor();
        initLocation();
    }

    private AMapLocationClient mlocationClient;
    /**
     * Cleared by the first fix that passes the error and accuracy checks, so only that fix moves
     * the camera and later fixes leave panning to the user.
     */
    private boolean isFirstLoc = true;

    /**
     * 核心功能
     * 获取实时位置
     */
    private void initLocation() {
        try {
            // The null check keeps repeated calls from creating a second client; if anything below
            // throws, only a toast is shown and no updates arrive.
            if (null == mlocationClient) {
                // The privacy flags are set on the SDK before the client is constructed, since the
                // constructor is inside the same try and its failure ends up in the catch.
                AMapLocationClient.updatePrivacyShow(SensorActivity.this, true, true);
                AMapLocationClient.updatePrivacyAgree(SensorActivity.this, true);

                mlocationClient = new AMapLocationClient(this);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(mLocationListener);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(1000);
                //设置是否返回地址信息
                mLocationOption.setNeedAddress(true);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();//启动定位
            }
        } catch (Exception e) {
            Toast.makeText(this, "定位服务异常", Toast.LENGTH_SHORT).show();
        }

    }

    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location or a non-zero error code is ignored, leaving the marker and texts as
            // they were.
            if (aMapLocation != null) {
                //定位完成，回调信息
                if (aMapLocation.getErrorCode() == 0) {

                    //精度阈值设置为900米，超过该精度值的位置点不处理
                    if (aMapLocation.getAccuracy() > 900) return;

                    // The converted map's "lat" and "lon" entries, plus the raw altitude, become
                    // the marker position, so every later use of the marker (text, my-location
                    // button) sees converted coordinates rather than the raw AMap ones.
                    Map<String, Double> wgsPoint = bd2GCJ.gcj_decrypt(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());

                    GeoPoint geoPoint = new GeoPoint(wgsPoint.get("lat"), wgsPoint.get("lon"),
                            aMapLocation.getAltitude());
                    myLocationMarker.setPosition(geoPoint);
                    //只有第一次获取到位置信息，才会让自己位于地图正中心，之后就由用户自己控制
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        // A "lon" extra above 0 means the caller supplied a point to show first;
                        // with the default 0, or any longitude at or below 0, the camera goes to
                        // the user's own position instead.
                        if (getIntent().getDoubleExtra("lon", 0) > 0) {
                            GeoPoint geo = new GeoPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
                            mapView.getController().animateTo(geo);
                        } else {
                            mapView.getController().animateTo(geoPoint);
                        }
                    }

                    // Forces a redraw so the marker's new position appears without waiting for a
                    // map gesture.
                    mapView.invalidate();

                    setLocationText(aMapLocation);
                    //查询地图中心点的地址
                    judgePoint(mapView.getMapCenter().getLatitude(), mapView.getMapCenter().getLongitude());
                }
            }
        }
    };

    /**
     * Builds the two-part info text: the marker's longitude and latitude, accuracy and altitude
     * from the fix, then the current map centre.
     */
    private void setLocationText(AMapLocation aMapLocation) {
        // Eight fixed decimals, so 116.4 prints as 116.40000000; with "#" a value below 1 gets no
        // leading zero, e.g. 0.5 prints as .50000000.
        DecimalFormat decimalFormat = new DecimalFormat("#.00000000");
        //我的位置，平面误差，海拔
        String string1 = "我的位置:" + decimalFormat.format(myLocationMarker.getPosition().getLongitude()) + ","
                + decimalFormat.format(myLocationMarker.getPosition().getLatitude()) //我的位置
                + "\n水平误差:±" + aMapLocation.getAccuracy() + "米"   //平面误差
                + "\n海拔:" + aMapLocation.getAltitude() + "米";   //海拔
        String string2 = "\n屏幕中点:" + decimalFormat.format(mapView.getMapCenter().getLongitude()) + ","
                + decimalFormat.format(mapView.getMapCenter().getLatitude());//当前
        String str = string1 + string2;

        // string2 always contains the "屏幕中点" label, so indexOf never returns -1 and everything
        // from that label to the end is coloured red.
        String str1 = str.substring(str.indexOf("屏幕中点"));//需要标红的文字
        int colorRed = Color.RED;
        CharSequence styledText =
                StringDesignUtil.getSpannableStringBuilder(str, new String[]{str1}, new int[]{colorRed});

        compassTextView2.setText(styledText);
    }

    private Bd2GCJ bd2GCJ;

    private void initData() {
        bd2GCJ = new Bd2GCJ();

        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        setupMap();
        initView();
    }

    /**
     * Creates the tile overlay and the location marker that initView later passes to the sidebar
     * fragment, so it must run before initView.
     */
    private void setupMap() {
        mapHelper.setZoomControl(mapView);
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        mapHelper.center(mapView);
        mapHelper.zoomTo(mapView, 18);//设置缩放级别
        mapHelper.setOnGenericMotionListener(mapView);
        // Limits vertical scrolling to latitudes between 80 and -80 with no extra pixel margin.
        mapView.setScrollableAreaLimitLatitude(80, -80, 0);
        mapView.performClick();
        mapView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //放大的DOWN时的级别
                    downZoom = mapView.getZoomLevelDouble();
                    break;
                case MotionEvent.ACTION_UP:
                    //地图缩放的级别
                    if (mMapZoomLevel != mapView.getZoomLevelDouble()) {
                        mMapZoomLevel = mapView.getZoomLevelDouble();
                    }

                    // Example: a pinch from 17 to the maximum toasts once, but tapping while
                    // already at the maximum does not, because downZoom then equals the current
                    // level.
                    if (downZoom != mapView.getZoomLevelDouble() && mapView.getZoomLevelDouble() == mapView.getMaxZoomLevel()) {
                        ToastUtil.showShort("已放大到最大层级");
                    }
                    break;
            }
            return false;//不消费事件，交给地图继续处理
        });

        myLocationMarker = markerHelper.addMarker(mapView,
                getDrawable(R.mipmap.icon_my_location), null);
        //定位点的锚点设置为一半的宽和0.3倍的高
        myLocationMarker.setAnchor(0.5f, 0.3f);
        // With no info window, tapping the marker shows no popup.
        myLocationMarker.setInfoWindow(null);
    }

    private double downZoom;

    private void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment mRightSidebarFragment = new RightSidebarFragment();
        // The fragment gets direct references to the map, tile overlay and marker, plus
        // tileListener so it can close the drawer and switch the compass artwork.
        mRightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener, false);
        fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
        fragmentTransaction.commit();
        List<Overlay> topOrderOverlays = new ArrayList<>();
        // The fragment is given an empty list of overlays to keep on top.
        mRightSidebarFragment.setTopOrderOverlays(topOrderOverlays);

        // A transparent scrim leaves the map fully visible behind the open drawer; LOCKED_CLOSED
        // blocks swipe-opening, so the drawer opens only through openDrawer in onViewClicked.
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private final TileListener tileListener = new TileListener() {
        @Override
        public void hideFragment() {
            drawerLayout.closeDrawers();

        }

        @Override
        public void changeTitle(LayerEnum layerEnum) {
            //TILE_SERVICE_SATELLITE
            if (layerEnum == LayerEnum.TILE_SERVICE_SATELLITE) {
                ivLuopan.setBackgroundResource(R.mipmap.icon_luopan);
            } else {
                ivLuopan.setBackgroundResource(R.mipmap.icon_luopan2);
            }
        }
    };

    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Both sensors feed the same listener, which tells their events apart by sensor type and
        // keeps the latest reading of each.
        mSensorManager.registerListener(sensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor mMagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mSensorManager.registerListener(sensorEventListener, mMagnetic, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private final SensorEventListener sensorEventListener = new SensorEventListener() {

        // Kept as listener fields because each event carries only one sensor's data, while the
        // rotation matrix needs the most recent reading of both.
        final float[] accelerometerValues = new float[3];
        final float[] magneticFieldValues = new float[3];
        // Only accelerometer events recompute it, so on magnetic events the last tilt is shown
        // again.
        double tiltAngleDegrees = 0;
        //倾斜角

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(sensorEvent.values, 0, accelerometerValues, 0, 3);
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(sensorEvent.values, 0, magneticFieldValues, 0, 3);
            }
            float[] values = new float[3];
            float[] R = new float[9];
            // getRotationMatrix returns false when it cannot build a matrix from the stored
            // readings; in that case nothing on screen changes for this event.
            if (SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues)) {
                //获取方向角
                SensorManager.getOrientation(R, values);
                // values[0] is azimuth in radians from -π to π; adding 360 and taking % 360 maps
                // it into 0–360, e.g. -90° becomes 270°.
                float currentOrientation = ((float) Math.toDegrees(values[0]) + 360) % 360;

                //计算倾斜角度 起始摸手机时应该为0
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    //注意这里的顺序： 参数一：x轴    参数二：y轴    参数三：z轴
                    float x = sensorEvent.values[0];
                    float y = sensorEvent.values[1];
                    float z = sensorEvent.values[2];
                    // Angle of the x axis out of the horizontal plane: lying flat (x=0, y=0,
                    // z=9.8) gives 0°, while x=9.8 with y=z=0 gives 90°.
                    double tiltAngle = Math.atan2(x, Math.sqrt(y * y + z * z));
                    tiltAngleDegrees = Math.toDegrees(tiltAngle);
                }

                // values[1] is pitch in radians from getOrientation.
                double zhuanzhuanjiao = Math.toDegrees(values[1]); // 转换为角度

                //手机朝向
                //倾斜角度
                //旋转角度
                String jiaodu = "";
                jiaodu += "手机朝向:" + Utils.conductAngle(currentOrientation) + "  " + Utils.conductDecimal(currentOrientation, 0) + "°";
                jiaodu += "\n倾斜角度:" + Utils.conductDecimal(tiltAngleDegrees, 1) + "°";
                jiaodu += "\n旋转角度:" + Utils.conductDecimal(zhuanzhuanjiao, 1) + "°";
                compassTextView.setText(jiaodu);
                // Rotating by 360 minus the heading turns the dial against the phone's turn, e.g.
                // a heading of 270° rotates the image by 90°; the cast drops the fraction.
                ivLuopan.setRotation(360 - (int) currentOrientation);

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @OnClick({R.id.btn_determine, R.id.ly_tuceng, R.id.tv_my_location, R.id.rl_luopan_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_determine:
                Intent intent = new Intent();
                intent.putExtra("latitude", mapView.getMapCenter().getLatitude());
                intent.putExtra("longitude", mapView.getMapCenter().getLongitude());
                // The map centre, not the marker position, is returned under the "latitude" and
                // "longitude" extras, with RESULT_CANCELED as the result code.
                setResult(RESULT_CANCELED, intent);

                finish();
                break;
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_my_location:
                // Moves the camera back to the marker after the user has panned away.
                mapView.getController().animateTo(myLocationMarker.getPosition());
                break;
            case R.id.rl_luopan_close:
                setLuopanVisible();
                break;
            default:
                break;
        }
    }

    private void setLuopanVisible() {
        // Toggles the compass image and both info texts together, switching the close button
        // artwork to match; INVISIBLE keeps their layout space.
        if (ivLuopan.getVisibility() != View.VISIBLE) {
            ivLuopanClose.setBackgroundResource(R.mipmap.iv_luopan_close);
            ivLuopan.setVisibility(View.VISIBLE);
            compassTextView.setVisibility(View.VISIBLE);
            compassTextView2.setVisibility(View.VISIBLE);
        } else {
            ivLuopanClose.setBackgroundResource(R.mipmap.iv_luopan_close2);
            ivLuopan.setVisibility(View.INVISIBLE);
            compassTextView.setVisibility(View.INVISIBLE);
            compassTextView2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * activity销毁时释放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both sensor registrations made in initSensor, since the same listener was used for
        // each.
        mSensorManager.unregisterListener(sensorEventListener);
        if (mlocationClient != null) {
            //需要释放
            mlocationClient.stopLocation();
            //销毁定位客户端之后，若要重新开启定位请重新New一个AMapLocationClient对象。
            mlocationClient.onDestroy();
        }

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

    private GeocodeSearch mGeocodeSearch;
    private Bd2GCJ mBd2Gcj;
    /**
     * Starts a reverse geocode for the given map centre and shows the result in tvAddress; it is
     * called on every accepted fix and creates a new GeocodeSearch with a fresh listener each
     * time.
     */
    private void judgePoint(double latTv, double lonTv){
        if (mGeocodeSearch == null) {
            mBd2Gcj = new Bd2GCJ();
        }
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                //逆地理编码回调
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    String address = regeocodeAddress.getFormatAddress();

                    // An empty or missing address hides the label instead of showing stale text.
                    if (address == null || address.length() == 0) {
                        tvAddress.setVisibility(View.INVISIBLE);
                        return;
                    }

                    tvAddress.setText(address);
                    tvAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // The point is converted with mBd2Gcj.gcj_encrypt, and the "lat" and "lon" entries of the
        // result build the query point.
        Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(latTv, lonTv);
        LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
        // The query searches within 500 metres of the point, using the AMAP coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
