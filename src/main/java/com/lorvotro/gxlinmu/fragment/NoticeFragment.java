/*
 * Notice screen with two fixed rows, system notices at index 0 and user notices at index 1, each
 * filled with the newest record's title, time and read flag from its own request. refreshData
 * builds the rows on the first call, re-requests both on every later call and posts
 * ReadNoticeEvent on EventBus each time. A header button toggles a NoticeMenuPop whose
 * NoticeListener callbacks close the popup and then either open the add or delete screen or start
 * clear-all. Clear-all runs as a chain: a confirmation dialog, the system delete, then the user
 * delete only if the first step returned 200, with one loading dialog covering both requests.
 */
package com.lorvotro.gxlinmu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.NoticeListAdapter;
import com.lorvotro.gxlinmu.activity.main.event.ReadNoticeEvent;
import com.lorvotro.gxlinmu.activity.notice.AddNoticeActivity;
import com.lorvotro.gxlinmu.activity.notice.DeleteNoticeActivity;
import com.lorvotro.gxlinmu.activity.notice.SystemNoticeActivity;
import com.lorvotro.gxlinmu.activity.notice.UserNoticeActivity;
import com.lorvotro.gxlinmu.base.BaseViewPagerFragment;
import com.lorvotro.gxlinmu.impl.NoticeListener;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.NoticeBean;
import com.lorvotro.gxlinmu.modle.SystemFirstResp;
import com.lorvotro.gxlinmu.modle.SystemNoticeBean;
import com.lorvotro.gxlinmu.modle.UserFirstResp;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.modle.UserNoticeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.popup.NoticeMenuPop;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MyListView;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: NoticeFragment
 * @Description: 通知公告界面
 */
public class NoticeFragment extends BaseViewPagerFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mine_list)
    MyListView mineList;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_right)
    View llRight;

    private int index = 0;
    /**
     * Chooses between full setup on the first refreshData call and a reload of both rows on later
     * calls.
     */
    private boolean isFirst = true;
    private NoticeListAdapter adapterList;
    /**
     * Always holds two entries; the network callbacks write to them by index 0 and 1, so
     * reordering the rows or adding one ahead of them would update the wrong row.
     */
    private List<NoticeBean> itemBeanList;
    /**
     * Created on first open and reused afterwards, so it keeps the admin flag computed at that
     * moment.
     */
    private NoticeMenuPop menuPop;

    public static NoticeFragment newInstance(int position) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("position");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_notice2;
    }

    private void initData() {
        tvTitle.setText("通知公告");
        itemBeanList = new ArrayList<>();
        // Empty content and time strings leave both rows blank until the replies arrive.
        itemBeanList.add(new NoticeBean("系统通知", R.mipmap.icon_xttz, 0, "", ""));
        itemBeanList.add(new NoticeBean("用户通知", R.mipmap.icon_yhtz, 1, "", ""));

        adapterList = new NoticeListAdapter(getActivity(), itemBeanList);
        mineList.setAdapter(adapterList);
        mineList.setOnItemClickListener((adapterView, view, i, l) -> onItemClickBottom(adapterView, view, i, l));
        refreshList();
    }

    /**
     * Both requests are sent without waiting, so their replies can arrive in either order, and
     * each reply touches only its own row. The event is posted right away, before either reply.
     */
    private void refreshList() {
        getSysNoticeList();//获取系统通知
        getUserNoticeList();//获取用户通知

        EventBus.getDefault().post(new ReadNoticeEvent());
    }

    private void getSysNoticeList() {
        UserModel.getInstance().getSysFirstRecordNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The binding's unbind sets mineList to null, so a reply that arrives after the
                // view is torn down is dropped here rather than touching the adapter.
                if (mineList == null) {
                    return;
                }
                SystemFirstResp respData = new Gson().fromJson(result, SystemFirstResp.class);
                // A 200 reply with a newest record fills row 0, and a 200 reply without one calls
                // resetData to clear it; any other code, or a failure, leaves the row as it was.
                if (respData.getCode() == 200 && respData.getData() != null) {
                    SystemNoticeBean bean = respData.getData().getFirstRecord();
                    if (bean != null) {
                        NoticeBean data = itemBeanList.get(0);
                        data.setContent(bean.getTitle());
                        // Utils.formatTime converts createTime for display; hasRead comes from the
                        // response data, not from the record.
                        data.setTime(Utils.formatTime(bean.getCreateTime()));
                        data.setHasRead(respData.getData().getHasRead());
                        adapterList.notifyDataSetChanged();
                    } else {
                        NoticeBean data = itemBeanList.get(0);
                        data.resetData();
                        adapterList.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void getUserNoticeList() {
        UserModel.getInstance().getUserFirstRecordNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // Same torn-down-view guard as the system request.
                if (mineList == null) {
                    return;
                }
                UserFirstResp respData = new Gson().fromJson(result, UserFirstResp.class);
                if (respData.getCode() == 200 && respData.getData() != null) {
                    UserNoticeBean bean = respData.getData().getFirstRecord();
                    if (bean != null) {
                        NoticeBean data = itemBeanList.get(1);
                        // User records supply their title through getNoticeTitle, while system
                        // records use getTitle.
                        data.setContent(bean.getNoticeTitle());
                        data.setTime(Utils.formatTime(bean.getCreateTime()));
                        data.setHasRead(respData.getData().getHasRead());
                        adapterList.notifyDataSetChanged();
                    } else {
                        NoticeBean data = itemBeanList.get(1);
                        data.resetData();
                        adapterList.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void onItemClickBottom(AdapterView<?> adapterView, View view, int i, long l) {
        NoticeBean itemVo = (NoticeBean) adapterView.getItemAtPosition(i);
        // Dispatches on the item's count code: 0 opens SystemNoticeActivity and 1 opens
        // UserNoticeActivity.
        switch (itemVo.getCount()) {
            case 0://系统通知
                startActivity(new Intent(getActivity(), SystemNoticeActivity.class));
                break;
            case 1://用户通知
                startActivity(new Intent(getActivity(), UserNoticeActivity.class));
                break;
        }
    }

    @OnClick(R.id.ll_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right://菜单
                // The header button works as a toggle: it closes the popup when visible and shows
                // it otherwise.
                if (menuPop != null && menuPop.isShowing()) {
                    dismissPopupWindow();
                } else {
                    showMenu();
                }
                break;
        }
    }

    /**
     * Does nothing when the popup was never created or is already hidden.
     */
    public void dismissPopupWindow() {
        if (menuPop != null && menuPop.isShowing()) {
            menuPop.dismiss();
        }
    }

    private void showMenu() {
        if (menuPop == null) {
            boolean isAdmin = false;
            UserInfoBean user = UserManager.getInstance().getUserInfoBean();
            if (user != null) {
                // The admin flag is a substring test on roleSign, so any sign containing "admin"
                // counts; with no stored user the flag stays false.
                isAdmin = user.getRoleSign().contains("admin");
            }
            menuPop = new NoticeMenuPop(getActivity(), noticeListener, isAdmin);
        }
        // Anchored below ivMenu with no offset.
        menuPop.showAsDropDown(ivMenu, 0, 0);
    }

    /**
     * Every action closes the popup. Add and delete start their activity first, and clearAll
     * closes the popup before showing the confirmation.
     */
    private final NoticeListener noticeListener = new NoticeListener() {
        @Override
        public void readAll() {
            dismissPopupWindow();
        }

        @Override
        public void clearAll() {
            dismissPopupWindow();
            deleteNoticeTip();
        }

        @Override
        public void addNotice() {
            startActivity(new Intent(getActivity(), AddNoticeActivity.class));
            dismissPopupWindow();
        }

        @Override
        public void deleteNotice() {
            startActivity(new Intent(getActivity(), DeleteNoticeActivity.class));
            dismissPopupWindow();
        }
    };

    /**
     * Both buttons dismiss the dialog; only "删除" goes on to the delete chain.
     */
    private void deleteNoticeTip() {
        DialogUtil.createDefaultDialog(getActivity(),
                "提示",
                "确定清空所有通知？",
                "删除",
                dialog -> {
                    dialog.dismiss();
                    deleteSysNotice();
                },
                "取消",
                IDialog::dismiss);
    }

    private void deleteSysNotice() {
        // The loading dialog opened here closes in deleteUserNotice when the chain continues, or
        // in this method's callbacks when the system delete returns another code or fails.
        showLoadingDialog("加载中");
        UserModel.getInstance().deleteAllSysNoticeNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                MBaseResponse respData = new Gson().fromJson(result, MBaseResponse.class);
                if (respData.getCode() == 200) {
                    NoticeBean data = itemBeanList.get(0);
                    data.resetData();
                    adapterList.notifyDataSetChanged();
                    // The user delete is sent only after the system delete returned 200, so a
                    // failed first step leaves the user request unsent.
                    deleteUserNotice();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void deleteUserNotice() {
        UserModel.getInstance().deleteAllUserNoticeNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The loading dialog closes before parsing, whatever code comes back; only code
                // 200 clears row 1 and shows the success toast.
                dismissLoadingDialog();
                MBaseResponse respData = new Gson().fromJson(result, MBaseResponse.class);
                if (respData.getCode() == 200) {
                    NoticeBean data = itemBeanList.get(1);
                    data.resetData();
                    adapterList.notifyDataSetChanged();
                    ToastUtil.showShort("清空成功");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);

            }
        });
    }


    @Override
    protected void refreshData() {
        if (isFirst) {
            isFirst = false;
            initData();
        } else {
            refreshList();
        }
    }

}
