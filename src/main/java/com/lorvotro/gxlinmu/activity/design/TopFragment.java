/*
 * Drives the top bar of the map screen: a search view wired to the map, a task button that opens
 * the task list, and a menu button that toggles a drop-down popup. That popup's items open
 * settings, the offline-map screen, or a second popup for picking a scale. Both popups are built
 * lazily once, anchored under mlMenu, and hand their inflated content to getChildView, which wires
 * their buttons by layout id. Showing the menu and dismissing popups call yanchi, which tints or
 * clears llMenuBg on the UI thread after 100 ms. The map view given to the search view and the
 * navigation dialog is whatever setMapView stored beforehand.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.search.MainSearchView;
import com.lorvotro.gxlinmu.activity.offlineMap.OfflineMapActivity;
import com.lorvotro.gxlinmu.base.BaseFragment;
import com.lorvotro.gxlinmu.map.navi.NaviDialogUtil;
import com.lorvotro.gxlinmu.view.popup.CommonPopupWindow;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * 地图管理首页面顶部
 */

public class TopFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {


    @BindView(R.id.ll_menu_bg)
    LinearLayout llMenuBg;
    @BindView(R.id.ml_menu)
    ImageView mlMenu;
    /**
     * Drop-down menu built from popup_down on the first showMenu and reused afterwards; null until
     * then.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Scale picker built from popup_scale on the first showScaleWindow and reused afterwards; null
     * until then.
     */
    private CommonPopupWindow mScalePopupWindow;

    private MapView mapView;

    @BindView(R.id.search_view)
    LinearLayout llSearch;


    @Override
    protected int getContentLayoutId() {
        return R.layout.main_top;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mapView is read at this moment, so a map set through setMapView after this call does not
        // reach the search view this way; the last argument is an empty callback.
        new MainSearchView().init(
                mRoot,
                mapView,
                this,
                () -> {
                }
        );

    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }


    /**
     * Closes whichever popups are showing. Each one that closes schedules its own yanchi(false),
     * so with both open the clear is scheduled twice, and both tasks set the same transparent
     * color.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            yanchi(false);
        }
        if (mScalePopupWindow != null && mScalePopupWindow.isShowing()) {
            mScalePopupWindow.dismiss();
            yanchi(false);
        }
    }

    /**
     * Bound only for iv_task and ll_menu_bg; the offline-map ids reach this method through the
     * listeners set in downListener.
     */
    @OnClick({R.id.iv_task, R.id.ll_menu_bg})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_task:
                showTaskDialog();
                break;
            case R.id.iv_offline_map:
            case R.id.tv_offline_map:
                Intent intent = new Intent(getActivity(), OfflineMapActivity.class);
                startActivity(intent);
                break;

            // Tapping the menu bar toggles it. An open menu closes together with any open scale
            // popup; otherwise the menu opens.
            case R.id.ll_menu_bg:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopupWindow();

                } else {
                    //菜单
                    showMenu();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Popups are dismissed before the view is torn down so they do not stay on screen over a
        // destroyed view; the instances are kept and reused if the view is created again.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mScalePopupWindow != null) {
            mScalePopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Wires the items of the popup_down menu; getChildView calls it with that popup's content
     * view.
     */
    private void downListener(View view) {
        ImageView iv_shezhi = view.findViewById(R.id.iv_shezhi);
        iv_shezhi.setOnClickListener(
                v -> {
                    startActivity(new Intent(mActivity, SettingActivity.class));
                });
        //比例尺
        ImageView iv_blilichi = view.findViewById(R.id.iv_bilichi);
        TextView tv_bilichi = view.findViewById(R.id.tv_bilichi);
        // The scale icon and its label both open the scale popup, which first closes the menu.
        iv_blilichi.setOnClickListener(v -> showScaleWindow());
        tv_bilichi.setOnClickListener(v -> showScaleWindow());
        //离线
        view.findViewById(R.id.iv_offline_map).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_offline_map).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.iv_down_task).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_down_task).setOnClickListener(this::onViewClicked);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Each label is also the first argument passed to setMapScale, so a button shows exactly
        // the text it sends.
        String scale1 = "1 : 10000";
        String scale2 = "1 : 100000";
        String scale3 = "1 : 1000000";
        String scale4 = "1 : 5000000";
        String scale5 = "1 : 100000000";
        if (layoutResId == R.layout.popup_down) {
            downListener(view);
        } else if (layoutResId == R.layout.popup_scale) {
            Button btnScale1 = view.findViewById(R.id.btn_scale1);
            btnScale1.setText(scale1);
            btnScale1.setOnClickListener(v -> {
                // Only a ZuoyeActivity host receives the scale change; with any other host the
                // button only closes the popups.
                if (getActivity() instanceof ZuoyeActivity) {
                    ((ZuoyeActivity) getActivity()).setMapScale(scale1, 16.834);
                }
                dismissPopupWindow();
            });
            Button btnScale2 = view.findViewById(R.id.btn_scale2);
            btnScale2.setText(scale2);
            btnScale2.setOnClickListener(v -> {
                if (getActivity() instanceof ZuoyeActivity) {
                    ((ZuoyeActivity) getActivity()).setMapScale(scale2, 13.51176);
                }
                dismissPopupWindow();
            });
            Button btnScale3 = view.findViewById(R.id.btn_scale3);
            btnScale3.setText(scale3);
            btnScale3.setOnClickListener(v -> {
                if (getActivity() instanceof ZuoyeActivity) {
                    ((ZuoyeActivity) getActivity()).setMapScale(scale3, 10.18769);
                }
                dismissPopupWindow();
            });
            Button btnScale4 = view.findViewById(R.id.btn_scale4);
            btnScale4.setText(scale4);
            btnScale4.setOnClickListener(v -> {
                if (getActivity() instanceof ZuoyeActivity) {
                    ((ZuoyeActivity) getActivity()).setMapScale(scale4, 7.83587);
                }
                dismissPopupWindow();
            });
            Button btnScale5 = view.findViewById(R.id.btn_scale5);
            btnScale5.setText(scale5);
            btnScale5.setOnClickListener(v -> {
                if (getActivity() instanceof ZuoyeActivity) {
                    ((ZuoyeActivity) getActivity()).setMapScale(scale5, 6.84053);
                }
                dismissPopupWindow();
            });
        }

    }

    /**
     * geoPoint must be non-null because its latitude and longitude are read directly; the label
     * argument is passed as an empty string.
     */
    public void showNaviDialog(GeoPoint geoPoint) {
        new NaviDialogUtil().showSelectNavigation(
                mapView,
                "",
                geoPoint.getLatitude(),
                geoPoint.getLongitude()
        );
    }

    private void showMenu() {
        // Built only once, with a width taken from dp_36 and a wrap-content height; later calls
        // reuse the same window.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.popup_down)
                    .setWidthAndHeight(
                            getResources().getDimensionPixelOffset(R.dimen.dp_36),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(false)
                    .create();
        }
        // Anchored under mlMenu with no offset; the background tint follows 100 ms later through
        // yanchi(true).
        popupWindow.showAsDropDown(mlMenu, 0, 0);
        yanchi(true);
    }

    private void showScaleWindow() {
        // Closing the menu first keeps a single drop-down under mlMenu at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mScalePopupWindow == null) {
            mScalePopupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.popup_scale)
                    .setWidthAndHeight(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(false)
                    .create();
        }
        mScalePopupWindow.showAsDropDown(mlMenu, 0, 0);
    }

    /**
     * Each call starts a new Timer and schedules one task 100 ms out. The task posts the color
     * change to the UI thread because a TimerTask runs on the timer's own thread. true applies the
     * color parsed from #33000000; false sets 0, which is fully transparent.
     */
    private void yanchi(boolean isShow) {

        TimerTask delayTask = new TimerTask() {
            @Override
            public void run() {//要执行的代码
                if (isShow) {
                    mActivity.runOnUiThread(() -> llMenuBg.setBackgroundColor(Color.parseColor("#33000000")));
                } else {
                    mActivity.runOnUiThread(() -> llMenuBg.setBackgroundColor(0));
                }
            }
        };
        new Timer().schedule(delayTask, 100);
    }

    private void showTaskDialog() {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached, instead of building an
        // Intent on a null context.
        Objects.requireNonNull(activity);
        Intent taskListIntent = new Intent(activity, TaskListActivity.class);
        getActivity().startActivity(taskListIntent);
    }
}
