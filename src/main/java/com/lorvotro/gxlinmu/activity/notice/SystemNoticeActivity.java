/*
 * Shows a paged, pull-to-refresh list of system notices; a tap opens a notice's detail and a long
 * press deletes it after confirmation. mPage and the adapter's list are shared by every load.
 * getTaskList fetches page mPage of SIZE records, clears the list when mPage is 1, appends the
 * results and advances mPage only when a full page arrives. refreshLv and a successful delete
 * reset mPage to 1 and reload. A short page calls setHasMore(false), and each refresh calls
 * setHasMore(true) again.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.SystemNoticeAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.SystemNoticeBean;
import com.lorvotro.gxlinmu.modle.SystemNoticeResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class SystemNoticeActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    /**
     * The page number getTaskList requests next; refreshLv resets it to 1 and it rises by one only
     * after a page of at least SIZE records.
     */
    private int mPage = 1;
    /**
     * Used both as the requested page size and as the test for more data: 20 records mean another
     * page may follow, 7 mean the list is complete.
     */
    private final int SIZE = 20;


    /**
     * Its data list is the one list that loads, taps and deletes all read and change.
     */
    private SystemNoticeAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("系统通知");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_notice;
    }


    private void initData() {

        mAdapter = new SystemNoticeAdapter(new ArrayList<SystemNoticeBean>());
        rvData.setLinearLayout();
        // Shows the indicator for the first load started at the end of initData; both callbacks of
        // getTaskList end it.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Re-enables paging that an earlier short page turned off, before page 1 is
                // fetched again.
                rvData.setHasMore(true);
                refreshLv();
            }

            @Override
            public void onLoadMore() {
                getTaskList();
            }
        });
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores a position outside the current list, for example a tap that arrives after a
            // refresh has shrunk or emptied it.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }
            SystemNoticeBean itemBean = (SystemNoticeBean) adapter.getData().get(position);

            if (view.getId() == R.id.rl_notice) {
                // from = 1 makes NoticeDetailActivity read the SystemNoticeBean extra and use the
                // system-notice requests.
                Intent intent = new Intent(this, NoticeDetailActivity.class);
                intent.putExtra("SystemNoticeBean", itemBean);
                intent.putExtra("from", 1);
                // Sets the flag locally so the row can be redrawn without a reload;
                // NoticeDetailActivity sends the server-side read update once the body loads.
                itemBean.setReadFlag("1");
                startActivity(intent);
                adapter.notifyDataSetChanged();
            }
        });

        // Returns true for every in-range position, consuming the long press even when the view is
        // not the notice row.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return false;
            }

            SystemNoticeBean itemBean = (SystemNoticeBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                deleteNoticeTip(itemBean);
            }
            return true;
        });

        getTaskList();
    }

    /**
     * 是否删除消息弹窗
     *
     * @param itemBean
     */
    private void deleteNoticeTip(SystemNoticeBean itemBean) {
        // Both buttons dismiss the dialog, and only the confirm button goes on to delete.
        DialogUtil.createDefaultDialog(this, "提示", "确定删除本条通知？", "删除", dialog -> {
            dialog.dismiss();
            deleteNotice(itemBean);
        }, "取消", IDialog::dismiss);
    }

    /**
     * 删除消息
     *
     * @param itemBean
     */
    private void deleteNotice(SystemNoticeBean itemBean) {
        // The dialog closes in both callbacks; a reply with a code other than 200 closes it
        // without any message.
        showLoadingDialog("加载中");
        UserModel.getInstance().deleteSysNoticeNet(itemBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if (response.getCode() == 200) {
                    ToastUtil.showShort("删除成功");

                    // The item is removed from the local list, then the list reloads from page 1
                    // because the server pages shift by one after a delete.
                    mAdapter.getData().remove(itemBean);
                    mAdapter.notifyDataSetChanged();
                    // rvData is cleared when the view binding is unbound, so after that the reload
                    // is skipped.
                    if (rvData != null) {
                        rvData.setHasMore(true);
                        refreshLv();
                    }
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
     * 更新消息列表
     */
    private void refreshLv() {
        // With mPage at 1, getTaskList replaces the list instead of appending to it.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        // First load, refresh and load-more all come through here and differ only in the value of
        // mPage.
        UserModel.getInstance().getSysNoticeListNet(mPage, SIZE, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                if (rvData == null) {
                    return;
                }
                // Ends the refresh or load-more indicator before parsing, so it stops even when
                // the reply code is not 200.
                rvData.setPullLoadMoreCompleted();

                SystemNoticeResp response = new Gson().fromJson(result, SystemNoticeResp.class);

                if (response.getCode() == 200 && response.getData() != null) {
                    List<SystemNoticeBean> beanList = response.getData().getRecords();

                    // An empty page 1 means there are no notices, so the list is emptied and a
                    // toast is shown; an empty later page changes nothing.
                    if (CommonUtils.isCollectionEmpty(beanList)) {
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("暂无内容");
                        }
                    } else {
                        if (mPage == 1) {
                            // Cleared only after the new page has arrived, so a failed refresh
                            // keeps the old rows on screen.
                            mAdapter.getData().clear();
                        }

                        // For example, 20 records on page 1 move mPage to 2 for the next load,
                        // while 12 records leave it at 1 and stop paging.
                        if (beanList.size() >= SIZE) {
                            mPage++;
                        } else {
                            rvData.setHasMore(false);
                        }

                        mAdapter.getData().addAll(beanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (rvData == null) {
                    return;
                }
                // Failure also ends the indicator; mPage and the list stay as they were.
                rvData.setPullLoadMoreCompleted();
                ToastUtil.showShort(errorMsg);
            }
        });
    }


    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        // The back view is the only view bound here, and it closes the list.
        if (view.getId() == R.id.ll_left) {
            finish();
        }

    }

}
