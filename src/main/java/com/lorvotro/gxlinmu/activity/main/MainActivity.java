/*
 * Hosts the four-tab home screen: a HomeViewPager fed by HomeAdapter, with four TextView tabs
 * whose text color and top icon change as pages are selected. onCreate registers with EventBus,
 * calls requiresPermission and checkAppUpdate(false), builds the tabs, starts the location service
 * and location client, then queries the notice endpoints to decide whether redTip shows. Location
 * fixes arrive as AMapLocation events, are converted through Bd2GCJ and stored with
 * BaseApplication.setLocation. onDestroy stops the hourly timer, stops the service, unregisters
 * from EventBus and shuts down the location client.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.HomeAdapter;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.event.ReadNoticeEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.SystemFirstResp;
import com.lorvotro.gxlinmu.modle.SystemNoticeBean;
import com.lorvotro.gxlinmu.modle.UserFirstResp;
import com.lorvotro.gxlinmu.modle.UserNoticeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.service.MyLocationService;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.HomeViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.osmdroid.util.GeoPoint;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {
    @BindView(R.id.btn_home)
    TextView btnHome;
    @BindView(R.id.btn_query)
    TextView btnQuery;
    @BindView(R.id.btn_sec)
    TextView btnSec;
    @BindView(R.id.btn_third)
    TextView btnThird;
    @BindView(R.id.view_pager)
    HomeViewPager homeViewPager;
    @BindView(R.id.red_tip)
    View redTip;

    /**
     * viewList, checkImg and checkImg2 are parallel lists: index i in each belongs to page i (0
     * home, 1 query, 2 notices, 3 mine), and setChangeText/setChangeText2 rely on that alignment.
     */
    private List<View> viewList;
    private List<Integer> checkImg;
    private List<Integer> checkImg2;
    private int checkColor;
    private int checkColor2;
    private HomeAdapter adapter;
    private Timer timerUpdate;
    private Intent intentService;
    private AMapLocationClient aMapLocationClient;
    private long clickTime = 0L;
    /**
     * Used as the adapter's page count, the offscreen limit and the loop bound in onPageSelected,
     * so it must not exceed the four entries in the tab lists or get(i) throws.
     */
    private int pageNo = 4;
    private boolean isFirst = true;
    private Bd2GCJ bd2GCJ;
    /**
     * Lets onNewIntent open the login screen only once, even if several "toLogin" intents arrive
     * before finish() takes effect.
     */
    private boolean isFirst401 = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without this call neither onReadNoticeEvent nor
        // onEventMainThread receives events.
        EventBus.getDefault().register(this);
        requiresPermission();
        //检查新版本
        checkAppUpdate(false);
        initView();
        initData();
        getSysNoticeList();
    }

    /**
     * Re-checks the notice state whenever a ReadNoticeEvent is posted, so the red dot can be
     * hidden after a notice is read elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadNoticeEvent(ReadNoticeEvent event) {
        getSysNoticeList();
    }

    /**
     * @desc 获取系统公告首条记录
     * @return void
     */
    private void getSysNoticeList() {
        // Two-step check: the system notice's hasRead sets redTip first, and only when judgeRead
        // returns false (hasRead is "0") is the user notice list queried, whose own hasRead then
        // sets the final state. Failures are ignored and leave redTip unchanged.
        UserModel.getInstance().getSysFirstRecordNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String msg) {
                // Stops when the bound redTip view is null, so the asynchronous callback never
                // dereferences it.
                if (redTip == null) {
                    return;
                }
                SystemFirstResp response = new Gson().fromJson(msg, SystemFirstResp.class);
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        SystemNoticeBean beanList = response.getData().getFirstRecord();
                        if (beanList != null) {
                            if (!judgeRead(response.getData().getHasRead())) {
                                getUserNoticeList();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * @desc 判断一级消息是否阅读
     * @params [hasRead]
     * @return boolean
     */
    private boolean judgeRead(String hasRead) {
        // Only the exact string "0" hides the dot and returns false; null or any other value shows
        // it and returns true.
        boolean isRead;
        if (hasRead != null && hasRead.equals("0")) {
            redTip.setVisibility(View.GONE);
            isRead = false;
        } else {
            redTip.setVisibility(View.VISIBLE);
            isRead = true;
        }
        return isRead;
    }

    /**
     * @desc 获取个人消息首条记录
     * @return void
     */
    private void getUserNoticeList() {
        UserModel.getInstance().getUserFirstRecordNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String msg) {
                if (redTip == null) {
                    return;
                }
                UserFirstResp response = new Gson().fromJson(msg, UserFirstResp.class);
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        UserNoticeBean beanList = response.getData().getFirstRecord();
                        if (beanList != null) {
                            // The return value is not needed here; the call is made only for its
                            // effect on redTip.
                            judgeRead(response.getData().getHasRead());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void initView() {
        viewList = new ArrayList<>();
        viewList.add(btnHome);
        viewList.add(btnQuery);
        viewList.add(btnSec);
        viewList.add(btnThird);
        checkImg = new ArrayList<>();
        checkImg.add(R.mipmap.shouye1);
        checkImg.add(R.mipmap.chaxun1);
        checkImg.add(R.mipmap.tongzhigonggao1);
        checkImg.add(R.mipmap.wode1);

        checkImg2 = new ArrayList<>();
        checkImg2.add(R.mipmap.shouye2);
        checkImg2.add(R.mipmap.chaxun2);
        checkImg2.add(R.mipmap.tongzhigonggao2);
        checkImg2.add(R.mipmap.wode2);

        checkColor = getResources().getColor(R.color.theme_color);
        checkColor2 = getResources().getColor(R.color.color_999999);

        // The offscreen limit equals the page count, so all four fragments stay alive instead of
        // being recreated when the user switches tabs.
        adapter = new HomeAdapter(getSupportFragmentManager(), pageNo);
        homeViewPager.setAdapter(adapter);
        homeViewPager.setNotTouchScoll(true);
        homeViewPager.setOffscreenPageLimit(pageNo);
        homeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected tab and resets the other three; e.g. position 2 gives
                // the checkImg look to tab 2 and the checkImg2 look to tabs 0, 1 and 3.
                for (int i = 0; i < pageNo; i++) {
                    if (i == position) {
                        setChangeText(i);
                    } else {
                        setChangeText2(i);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets the first tab's selected look directly so tab 0 starts highlighted.
        setChangeText(0);
        homeViewPager.setCurrentItem(0);
        startTimer();
    }

    /**
     * @desc 开启定位服务并初始化定位客户端
     * @return void
     */
    private void initData() {
        // The service is started before the location client is built, so it runs even if the
        // client constructor throws below.
        startLocation();
        bd2GCJ = new Bd2GCJ();
        try {
            /*
             * 设置用户关于存在定位能力声明是否已经展示给用户
             * 仅当用户已经同意隐私政策才可以进行定位，否则定位初始化会失败
             */
            AMapLocationClient.updatePrivacyShow(this, true, true);
            /*设置用户是否同意隐私政策 仅当用户同意才可以进行定位，否则定位初始化会失败*/
            AMapLocationClient.updatePrivacyAgree(this, true);
            aMapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Toast.makeText(this, "定位服务异常", Toast.LENGTH_SHORT).show();
        }
    }

    //开启定位服务
    private void startLocation() {
        intentService = new Intent(this, MyLocationService.class);
        // From API 26 on, a service started from the app must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intentService);
        } else {
            startService(intentService);
        }
    }

    private void startTimer() {
        timerUpdate = new Timer();
        TimerTask taskUpdate = new TimerTask() {
            @Override
            public void run() {
                NetWorkUtils.isNetConnected(MainActivity.this);
            }
        };

        // 3600000 ms is one hour: the first run comes an hour after start and then repeats hourly,
        // on the Timer's own thread rather than the main thread.
        timerUpdate.schedule(taskUpdate, 3600000, 3600000);
    }

    @OnClick({R.id.btn_home, R.id.btn_query, R.id.btn_sec, R.id.btn_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home://首页
                // false switches pages without scrolling animation; each branch also hides the
                // soft keyboard.
                homeViewPager.setCurrentItem(0, false);
                Utils.hidKeyboard(this);
                break;
            case R.id.btn_query://查询
                homeViewPager.setCurrentItem(1, false);
                Utils.hidKeyboard(this);
                break;
            case R.id.btn_sec://通知公告
                homeViewPager.setCurrentItem(2, false);
                Utils.hidKeyboard(this);
                break;
            case R.id.btn_third://我的
                homeViewPager.setCurrentItem(3, false);
                Utils.hidKeyboard(this);
                break;
            default:
                break;
        }
    }

    /**
     * Selected look: checkColor text and the checkImg icon placed above the text.
     */
    private void setChangeText(int pos) {
        ((TextView) viewList.get(pos)).setTextColor(checkColor);
        Drawable drawable = getResources().getDrawable(checkImg.get(pos));
        ((TextView) viewList.get(pos)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Unselected look: checkColor2 text and the checkImg2 icon above the text.
     */
    private void setChangeText2(int pos) {
        ((TextView) viewList.get(pos)).setTextColor(checkColor2);
        Drawable drawable = getResources().getDrawable(checkImg2.get(pos));
        ((TextView) viewList.get(pos)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AMapLocation event) {
        // The fix's latitude and longitude are converted by bd2GCJ, and the "lat" and "lon"
        // entries of the result plus the fix's altitude are stored as the app-wide location.
        Map<String, Double> wgsPoint = bd2GCJ.gcj_decrypt(event.getLatitude(), event.getLongitude());
        BaseApplication.setLocation(new GeoPoint(wgsPoint.get("lat"), wgsPoint.get("lon"), event.getAltitude()));
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent's "toLogin" extra must equal "toLogin"; other new intents are ignored.
        if (intent !=null && "toLogin".equals(intent.getStringExtra("toLogin"))){
            if (isFirst401){
                isFirst401 = false;
                LoginActivity.intent(this);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so its callbacks on this activity are run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no hourly task runs while the activity is being torn
        // down.
        cancerTimer();
        super.onDestroy();
        if (intentService != null) {
            stopService(intentService);
        }
        EventBus.getDefault().unregister(this);
        if (aMapLocationClient != null) {
            // Stops background location and releases the client, which exists only if its
            // constructor succeeded in initData.
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
        }
    }

    private void cancerTimer() {
        if (timerUpdate != null) {
            timerUpdate.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: e.g. a press at 10000 ms shows the toast and stores
        // 10000, a second at 11500 ms (diff 1500) exits, while one at 12500 ms (diff 2500) only
        // toasts again. clickTime starts at 0, so the first press always toasts.
        if (System.currentTimeMillis() - clickTime > 2000) {
            ToastUtil.showShort(String.format(Locale.CHINA, "再按一次退出%s", "广西林木采伐"));
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
