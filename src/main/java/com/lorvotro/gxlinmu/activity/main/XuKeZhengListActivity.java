/*
 * Shows a paged list of licences, fetched 20 at a time through UserModel, with pull-to-refresh and
 * load-more on a PullLoadMoreRecyclerView. mPage is the next page to ask for. Refresh resets it to
 * 1, a full page moves it on, and a short page turns "has more" off. Each reply goes through
 * listed before it is added. Tapping an item's rl_notice opens ScanResultActivity with the licence
 * URL under "result".
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.XukezhengAdapter;
import com.lorvotro.gxlinmu.activity.scan.ScanResultActivity;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.XukezhengResp;
import com.lorvotro.gxlinmu.modle.XukezhengsBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class XuKeZhengListActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    private XukezhengAdapter mAdapter;
    /**
     * One-based number of the next page to request; it moves on only after a full page arrives.
     */
    private int mPage = 1;
    /**
     * The page size, and also the test for the last page: a reply with fewer rows ends paging.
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
        tvTitle.setText("林木采伐许可证");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xukezheng_list;
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    private void initData() {
        mAdapter = new XukezhengAdapter(new ArrayList<>());
        rvData.setLinearLayout();
        // Shows the refresh indicator for the first load, which starts at the end of initData.
        // Load-more starts switched off.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Turns "has more" back on, since an earlier short page may have switched it off.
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
            // Ignores clicks whose position is past the current data, as can happen while the list
            // is being replaced.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }

            XukezhengsBean itemBean = (XukezhengsBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                Intent intent = new Intent(this, ScanResultActivity.class);
                intent.putExtra("result", itemBean.getLicenseUrl());
                startActivity(intent);
            }

        });

        getTaskList();
    }

    private void refreshLv() {
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    /**
     * The licences of a page that this list shows: all of them.
     */
    protected List<XukezhengsBean> listed(List<XukezhengsBean> page) {
        return page;
    }

    private void getTaskList() {

        UserModel.getInstance().getXukezhengListNet(mPage, SIZE, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // rvData is nulled by unbind, so a reply that arrives after the page is gone is
                // dropped.
                if (rvData == null) return;
                // Stops the spinner before parsing, so it stops for every reply, including codes
                // other than 200.
                rvData.setPullLoadMoreCompleted();
                XukezhengResp mBaseResponse = new Gson().fromJson(result, XukezhengResp.class);
                if (mBaseResponse.getCode() == 200) {
                    if (mBaseResponse.getData() != null) {
                        List<XukezhengsBean> beanList = mBaseResponse.getData().getRecords();
                        if (CommonUtils.isCollectionEmpty(beanList)) {
                            // An empty first page clears the list. An empty later page changes
                            // nothing. A list that ends empty shows a notice.
                            if (mPage == 1) {
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (mAdapter.getData().isEmpty()) {
                                ToastUtil.showShort("暂无内容");
                            }
                        } else {
                            // The first page replaces the current rows; later pages append to
                            // them.
                            if (mPage == 1) {
                                mAdapter.getData().clear();
                            }
                            // Example: 20 rows move mPage from 1 to 2; 13 rows leave mPage as it
                            // is and switch "has more" off.
                            if (beanList.size() >= SIZE) {
                                mPage++;
                            } else {
                                rvData.setHasMore(false);
                            }
                            List<XukezhengsBean> rows = listed(beanList);
                            mAdapter.getData().addAll(rows);
                            mAdapter.notifyDataSetChanged();
                            // A full page that adds no row leaves nothing to scroll, so the next
                            // page is asked for at once, with the list kept loading until it comes.
                            if (rows.isEmpty() && beanList.size() >= SIZE) {
                                rvData.setIsLoadMore(true);
                                getTaskList();
                            } else if (mAdapter.getData().isEmpty()) {
                                ToastUtil.showShort("暂无内容");
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (rvData == null) return;
                // mPage is left unchanged, so the next load-more asks for the same page again.
                rvData.setPullLoadMoreCompleted();
                ToastUtil.showShort(errorMsg);
            }
        });
    }
}
