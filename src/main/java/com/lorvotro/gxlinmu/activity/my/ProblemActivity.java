/*
 * Lists frequently asked questions in an expandable list: each question is a group and its answer
 * is that group's only child. initData fetches the list through UserModel, parses it with Gson and
 * passes it to setData when the response code is 200. Only users whose role sign contains "admin"
 * keep the right-hand button. That button toggles a ProblemMenuPop whose callbacks open the
 * edit-list, add and delete screens. The activity stays registered on the EventBus from onCreate
 * to onDestroy, and each ProblemEvent reloads the list.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.ProblemExpandableAdapter;
import com.lorvotro.gxlinmu.activity.main.event.ProblemEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.impl.NoticeListener;
import com.lorvotro.gxlinmu.modle.ProblemBeanResp;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.popup.ProblemMenuPop;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.expand_view)
    ExpandableListView expandView;
    @BindView(R.id.ll_right)
    View llRight;

    private ProblemExpandableAdapter adapter;
    private ProblemMenuPop menuPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without that call the bus would keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("常见问题");

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // With no stored user, isAdmin stays false and the menu button is hidden.
        boolean isAdmin = false;
        if (userInfoBean != null) {
            isAdmin = userInfoBean.getRoleSign()
                    .contains("admin");
        }
        if (!isAdmin) {
            // Only hides the button. For admins, visibility is whatever the layout declares.
            llRight.setVisibility(View.GONE);
        }
    }

    private void initData() {
        showLoadingDialog("加载中");
        UserModel.getInstance()
                .getProbleListNet(new ApiCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        // The loading dialog closes before parsing, so it also closes when the
                        // code is not 200. In that case the list is left unchanged and no message
                        // is shown.
                        dismissLoadingDialog();
                        ProblemBeanResp response = new Gson().fromJson(result, ProblemBeanResp.class);
                        if (response.getCode() == 200) {
                            setData(response);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showShort(errorMsg);
                    }
                });
    }

    /**
     * Builds two index-aligned lists from the records. groups[i] is record i's problem, and
     * childs[i] is a one-element list holding record i's answer. For example, 3 records give 3
     * groups with one child each.
     */
    private void setData(ProblemBeanResp response) {
        //组名
        ArrayList<String> groups = new ArrayList<>();
        //子条目，二维数组
        ArrayList<ArrayList<String>> childs = new ArrayList<>();

        for (int i = 0; i < response.getData()
                .getRecords()
                .size(); i++) {
            groups.add(response.getData()
                    .getRecords()
                    .get(i)
                    .getProblem());
        }

        // groups.size() equals the record count, so index i picks the matching record's answer.
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<String> chi = new ArrayList<>();
            chi.add(response.getData()
                    .getRecords()
                    .get(i)
                    .getAnswer());
            childs.add(chi);
        }

        // The adapter is created on the first load only. Later reloads, such as those triggered by
        // ProblemEvent, replace its lists through setList.
        if (adapter == null) {
            adapter = new ProblemExpandableAdapter(this, groups, childs);
            expandView.setAdapter(adapter);
        } else {
            adapter.setList(groups, childs);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_problem;
    }


    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_left) {
            finish();
        } else if (i == R.id.ll_right) {
            // Tapping the button while the popup is showing closes it, and any other tap shows it.
            if (menuPop != null && menuPop.isShowing()) {
                dismissPopupWindow();
            } else {
                showMenu();
            }
        }
    }

    public void dismissPopupWindow() {
        if (null != menuPop && menuPop.isShowing()) {
            menuPop.dismiss();
        }
    }

    /**
     * Maps the popup's callbacks to screens: clearAll opens the edit list, addNotice opens the add
     * screen, deleteNotice opens the delete screen, and readAll does nothing. Each action closes
     * the popup after starting the activity.
     */
    private final NoticeListener noticeListener = new NoticeListener() {
        @Override
        public void readAll() {

        }

        @Override
        public void clearAll() {
            startActivity(new Intent(ProblemActivity.this, ProblemListActivity.class));
            dismissPopupWindow();
        }

        @Override
        public void addNotice() {
            startActivity(new Intent(ProblemActivity.this, AddProblemActivity.class));
            dismissPopupWindow();
        }

        @Override
        public void deleteNotice() {
            startActivity(new Intent(ProblemActivity.this, DeleteProblemActivity.class));
            dismissPopupWindow();
        }
    };

    private void showMenu() {
        // The popup is built lazily on the first show. The admin flag is read at that moment and
        // kept for later shows.
        if (menuPop == null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            boolean isAdmin = false;
            if (userInfoBean != null) {
                isAdmin = userInfoBean.getRoleSign()
                        .contains("admin");
            }
            menuPop = new ProblemMenuPop(this, noticeListener, isAdmin);
        }
        // Anchors the popup directly below the menu icon, with zero x and y offsets.
        menuPop.showAsDropDown(ivMenu, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProblemEvent(ProblemEvent event) {
        // Triggered on the main thread by a ProblemEvent, it re-runs the full load, including the
        // loading dialog.
        initData();
    }
}
