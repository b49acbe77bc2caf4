/*
 * Shows a pull-to-refresh, paged list of progress records for one type, built lazily the first
 * time refreshData runs. initData wires the adapter, click handlers and pull listener, then
 * requests the first page through getTaskList. getTaskList shares mPage with refreshLv and only
 * advances it when a full page arrives, so refresh and load-more keep using the same counter.
 * Tapping an item's rl_notice row opens its detail by id. Long-pressing that row asks for
 * confirmation, calls the delete API, and on code 200 removes the item from the adapter's list.
 */
package com.lorvotro.gxlinmu.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.ProgressAdapter;
import com.lorvotro.gxlinmu.activity.main.ApplyDetailActivity;
import com.lorvotro.gxlinmu.base.BaseViewPagerFragment;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.ProgressBean;
import com.lorvotro.gxlinmu.modle.ProgressResp;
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
 * 进度查询
 */
public class ProgressFragment extends BaseViewPagerFragment {
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    /**
     * Read from the "position" argument in onCreate and only stored here.
     */
    private int index = 0;
    private String typeName = "";
    private String type;
    //是否首次加载
    private boolean isFirst = true;

    private ProgressAdapter mAdapter;

    /**
     * Arguments go in a Bundle so they survive fragment recreation; the key strings must match the
     * ones onCreate reads back.
     */
    public static ProgressFragment newInstance(int position, String typeName, String type) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("typeName", typeName);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; getArguments would otherwise have no
        // bundle to read from.
        index = getArguments().getInt("position");
        typeName = getArguments().getString("typeName");
        type = getArguments().getString("type");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_progress;
    }

    private void initData() {
        // The list starts empty and is filled in place by getTaskList; type is also handed to the
        // adapter.
        mAdapter = new ProgressAdapter(new ArrayList<>(), type);
        rvData.setLinearLayout();
        // The refreshing indicator is shown at once because initData fires the first request at
        // its end, and getTaskList clears it with setPullLoadMoreCompleted.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since a short final page earlier set hasMore to false.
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
            // Guards against a click arriving with a position that is no longer inside the
            // adapter's data.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }
            ProgressBean itemBean = (ProgressBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                Intent intent = new Intent(getActivity(), ApplyDetailActivity.class);
                intent.putExtra("guid", itemBean.getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return false;
            }
            ProgressBean itemBean = (ProgressBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                // Returning true marks the long press as consumed; other child views fall through
                // to false.
                deleteTip(position, itemBean);
                return true;
            }
            return false;
        });
        // First request uses mPage 1, so getTaskList treats it as a fresh load and clears the list
        // before adding.
        getTaskList();
    }

    private void deleteTip(int position, ProgressBean itemBean) {
        DialogUtil.createDefaultDialog(getActivity(),
                "提示", "确定删除所选内容？", "确定", iDialog -> {
                    iDialog.dismiss();
                    deleteTaskNet(position, itemBean);
                }, "取消", IDialog::dismiss);
    }

    private void deleteTaskNet(int position, ProgressBean itemBean) {
        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        showLoadingDialog("加载中");
        UserModel.getInstance().deleteApplyNet(itemBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                // On any code other than 200 the item stays in the list and no message is shown.
                if (response.getCode() != 200) {
                    return;
                }
                deleteRefreshList(position, itemBean);
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void deleteRefreshList(int position, ProgressBean itemBean) {
        // Looks up the item's current position, then removes and notifies only if it is still listed.
        int index = mAdapter.getData().indexOf(itemBean);
        if (index >= 0) {
            mAdapter.getData().remove(index);
            mAdapter.notifyItemRemoved(index);
        }
        ToastUtil.showShort("删除成功");
    }

    /**
     * Next page to request, starting at 1; SIZE is the page size sent to the server and also the
     * full-page test in getTaskList.
     */
    private int mPage = 1;
    private final int SIZE = 20;

    private void refreshLv() {
        // Resetting to 1 makes the next successful response replace the list instead of appending
        // to it.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        UserModel.getInstance().getProgressListNet(mPage, SIZE, type, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The callback can arrive after the view binding is cleared, so a null rvData
                // means the view is gone and nothing is updated.
                if (rvData == null) {
                    return;
                }
                // Stops the pull indicator before parsing, so it also stops when the response is
                // rejected below.
                rvData.setPullLoadMoreCompleted();
                ProgressResp response = new Gson().fromJson(result, ProgressResp.class);
                if (response.getCode() != 200
                        || response.getData() == null) {
                    return;
                }
                List<ProgressBean> beanList = response.getData().getRecords();
                if (CommonUtils.isCollectionEmpty(beanList)) {
                    // An empty first page empties the list and shows a notice; an empty later page
                    // leaves the list and hasMore untouched.
                    if (mPage == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showShort("暂无内容");
                    }
                } else {
                    if (mPage == 1) {
                        mAdapter.getData().clear();
                    }
                    // With SIZE 20, a page of 20 moves mPage from 1 to 2 so the next load-more
                    // asks for page 2; a page of 7 turns hasMore off and leaves mPage as it was.
                    if (beanList.size() >= SIZE) {
                        mPage++;
                    } else {
                        rvData.setHasMore(false);
                    }
                    mAdapter.getData().addAll(beanList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (rvData == null) {
                    return;
                }
                rvData.setPullLoadMoreCompleted();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void refreshData() {
        // refreshData can run each time the page becomes visible; isFirst makes initData, and its
        // first request, happen only once.
        if (isFirst) {
            isFirst = false;
            initData();
        }
    }
}
