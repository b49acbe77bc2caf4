/*
 * Shows the signed-in user's notices in a paged pull-to-refresh list, loading 20 at a time from
 * the server and parsing each reply with Gson. A refresh or a delete resets the page counter to 1
 * and reloads, and scrolling to the end asks for the next page. The request callbacks and the item
 * listeners all share mPage and the adapter's own data list, which they change in place before
 * notifying the adapter. Tapping a notice marks it read and opens its detail screen. Long-pressing
 * it asks for confirmation and then deletes it on the server.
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
import com.lorvotro.gxlinmu.activity.adapter.UserNoticeAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.UserNoticeBean;
import com.lorvotro.gxlinmu.modle.UserNoticeResp;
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
 * 用户通知列表页
 * */
public class UserNoticeActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    /**
     * Starts with an empty list; every later change edits the adapter's own data list rather than
     * giving it a new one.
     */
    private UserNoticeAdapter mAdapter;

    /**
     * Next page to request: reset to 1 by refreshLv, and moved forward only after a full page
     * arrives.
     */
    private int mPage = 1; //页码
    /**
     * Page size sent to the server, and also the threshold that decides whether more pages may
     * exist.
     */
    private final int SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("用户通知");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_notice;
    }

    private void initData() {
        mAdapter = new UserNoticeAdapter(new ArrayList<>());
        rvData.setLinearLayout();
        // Shows the refresh spinner for the first load started at the end of this method; the
        // request callback clears it.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on, since an earlier short page may have turned it off.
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
            // Skips clicks whose position no longer fits the current data, for example after a
            // reload has shrunk the list.
            if(adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) ||
                    position >= adapter.getData().size()){
                return;
            }
            UserNoticeBean itemBean = (UserNoticeBean) adapter.getData().get(position);
            if(view.getId() == R.id.rl_notice){
                Intent intent = new Intent(UserNoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("UserNoticeBean", itemBean);
                intent.putExtra("from", 2);
                // Marks the notice read locally before opening it, and the later
                // notifyDataSetChanged redraws the row, so it shows as read on return without a
                // reload.
                itemBean.setIsRead("1");
                startActivity(intent);
                adapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if(adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) ||
                    position >= adapter.getData().size()){
                return false;
            }
            UserNoticeBean itemBean = (UserNoticeBean) adapter.getData().get(position);
            if(view.getId() == R.id.rl_notice){
                deleteNoticeTip(itemBean);
            }
            // Consumes the long press even when it lands on a child other than the notice row.
            return true;
        });


        // First load; mPage is still 1, so the adapter's list is filled from scratch.
        getTaskList();
    }

    /**
     * 删除通知提示
     * */
    private void deleteNoticeTip(UserNoticeBean itemBean) {
        // Only the confirm button triggers the delete, after closing the dialog; cancel just
        // closes it.
        DialogUtil.createDefaultDialog(this,
                "提示",
                "确定删除本条通知？",
                "删除",
                DialogInterface -> {
                    DialogInterface.dismiss();
                    deleteNotice(itemBean);
                }, "取消",
                IDialog::dismiss);
    }

    /**
     * 删除通知
     * */
    private void deleteNotice(UserNoticeBean itemBean) {
        showLoadingDialog("加载中");
        // Both callbacks close the loading dialog. A reply whose code is not 200 shows no message
        // and leaves the list as it was.
        UserModel.getInstance().deleteUserNoticeNet(itemBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if(response.getCode() == 200){
                    ToastUtil.showShort("删除成功");
                    // Removes the bean that was shown in the dialog rather than using a position,
                    // which may have shifted while the request ran. Then the list reloads from
                    // page 1, because the server pages shift by one after a delete.
                    mAdapter.getData().remove(itemBean);
                    mAdapter.notifyDataSetChanged();
                    // rvData is null once the view binding has been cleared, so the reload is
                    // skipped if the screen has already gone.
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

    private void refreshLv() {
        // Going back to page 1 makes the next successful reply replace the list instead of
        // appending to it.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    /**
     * 获取通知列表
     * */
    private void getTaskList() {
        UserModel.getInstance().getUserNoticeListNet(mPage, SIZE, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // Drops the reply if the views were unbound while the request was running.
                if (rvData == null) return;
                // Stops the spinner before parsing, so it ends even when the reply is ignored.
                rvData.setPullLoadMoreCompleted();
                UserNoticeResp response = new Gson().fromJson(result, UserNoticeResp.class);
                if(response.getCode() == 200 && response.getData() != null){
                    List<UserNoticeBean> beanList = response.getData().getRecords();
                    // An empty page 1 empties the list and shows a notice. An empty later page
                    // changes neither the list nor mPage.
                    if(CommonUtils.isCollectionEmpty(beanList)){
                        if (mPage == 1){
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("暂无内容");
                        }
                    }else{
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                        }
                        // Example: a reply of 20 items moves mPage from 1 to 2, so the next
                        // load-more asks for page 2; a reply of 7 items keeps mPage and turns
                        // paging off.
                        if (beanList.size() >= SIZE) {
                            mPage ++;
                        } else {
                            //没有更多数据了
                            rvData.setHasMore(false);
                        }
                        mAdapter.getData().addAll(beanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed request keeps the list and mPage unchanged; the same page is asked for
                // again on the next pull.
                if (rvData == null) return;
                rvData.setPullLoadMoreCompleted();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ll_left){
            finish();
        }
    }
}
