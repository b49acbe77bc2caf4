/*
 * Lists FAQ entries in a pull-to-refresh recycler so an entry can be picked for editing. A tap on
 * an item's rl_notice child opens AlterProblemActivity with that ProblemBean passed as the "item"
 * extra. getTaskList fetches through UserModel. mPage and SIZE decide whether the next response
 * replaces or extends the list and whether more data is expected. The activity stays registered on
 * the EventBus until onDestroy, and a ProblemEvent resets the list to the first page and reloads
 * it.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.AlterProblemAdapter;
import com.lorvotro.gxlinmu.activity.main.event.ProblemEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.ProblemBean;
import com.lorvotro.gxlinmu.modle.ProblemBeanResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemListActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;
    private AlterProblemAdapter mAdapter;
    private int mPage = 1;
    /**
     * The page size threshold: a response with at least this many records counts as a full page.
     */
    private final int SIZE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("修改问题");
    }

    @Override
    protected int getContentLayoutId() {
        // Uses the activity_delete_notice layout, which supplies the ll_left, tv_title and rv_data
        // views this screen binds.
        return R.layout.activity_delete_notice;
    }

    private void initData() {
        // Starts with an empty list. onCreate calls initData once, and later loads fill mAdapter's
        // existing data.
        mAdapter = new AlterProblemAdapter(new ArrayList<>());

        rvData.setLinearLayout();
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets the end-of-data flag that an earlier short page may have set to false,
                // then reloads from page 1.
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
            // Ignores clicks when there is no adapter, when the list is empty, or when the
            // position is past the end of the data.
            if (adapter == null) {
                return;
            }
            if (CommonUtils.isCollectionEmpty(adapter.getData())) {

            } else if (position >= adapter.getData()
                    .size()) {

            } else {
                ProblemBean itemBean = (ProblemBean) adapter.getData()
                        .get(position);
                // Only taps on the rl_notice child open the editor. Other child clicks are
                // ignored.
                if (view.getId() == R.id.rl_notice) {
                    //问题
                    Intent intent = new Intent(this, AlterProblemActivity.class);
                    // Passing a ProblemBean as an Intent extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("item", itemBean);
                    startActivity(intent);
                }
            }
        });
        getTaskList();
    }

    private void refreshLv() {
        // Setting the page back to 1 makes the next successful response replace the current items
        // instead of appending to them.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        UserModel.getInstance()
                .getProbleListNet(new ApiCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        // rvData is null after the views are unbound, for example when the
                        // response arrives after the activity has been destroyed.
                        if (rvData == null) {
                            return;
                        }
                        // Stops the refresh and load-more indicators before the response is
                        // parsed, whatever it contains.
                        rvData.setPullLoadMoreCompleted();
                        ProblemBeanResp response = new Gson().fromJson(result, ProblemBeanResp.class);
                        if (response.getCode() == 200 && response.getData() != null) {
                            List<ProblemBean> beanList = response.getData()
                                    .getRecords();
                            // An empty result on page 1 clears the list and shows a notice. An
                            // empty result on a later page keeps the items already loaded.
                            if (CommonUtils.isCollectionEmpty(beanList)) {
                                if (mPage == 1) {
                                    mAdapter.getData()
                                            .clear();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showShort("暂无内容");
                                }
                            } else {
                                if (mPage == 1) {
                                    mAdapter.getData()
                                            .clear();
                                }
                                // A full page means more may follow. For example, 1000 records
                                // advance mPage to 2, while 37 records mark that there is no more
                                // data.
                                if (beanList.size() >= SIZE) {
                                    mPage++;
                                } else {
                                    rvData.setHasMore(false);
                                }
                                // Appends after the optional clear, so page 1 replaces the list
                                // and later pages extend it.
                                mAdapter.getData()
                                        .addAll(beanList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (rvData == null) {
                            return;
                        }
                        // On failure the indicator stops and the message is shown, but the loaded
                        // items stay in place.
                        rvData.setPullLoadMoreCompleted();
                        ToastUtil.showShort(errorMsg);
                    }
                });
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whenever a ProblemEvent is posted. It re-enables more-data loading
     * and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProblemEvent(ProblemEvent event) {
        //刷新常见问题
        rvData.setHasMore(true);
        refreshLv();
    }

}
