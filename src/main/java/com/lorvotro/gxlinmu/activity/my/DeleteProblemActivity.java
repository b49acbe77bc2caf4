/*
 * Lists questions so that one can be picked and deleted. initData sets up the pull-to-refresh list
 * and loads the entries through getProbleListNet. Tapping a row's rl_notice area checks that bean
 * and unchecks every other one, so at most one is selected. The right-hand title text opens a
 * confirmation dialog. goDelete then sends the first checked bean's id, and on code 200 removes
 * the checked beans from the adapter and posts ProblemEvent(1).
 */
package com.lorvotro.gxlinmu.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.DeleteProblemAdapter;
import com.lorvotro.gxlinmu.activity.main.event.ProblemEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.ProblemBean;
import com.lorvotro.gxlinmu.modle.ProblemBeanResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 删除问题
 * */
public class DeleteProblemActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    private DeleteProblemAdapter mAdapter;
    /**
     * Page counter. While it is 1, a response replaces the list instead of adding to it.
     */
    private int mPage = 1;
    /**
     * A response with at least this many records keeps the list open for more. A shorter response
     * marks it as complete.
     */
    private final int SIZE=1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("删除问题");
        tvRight.setText("删除");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_delete_notice;
    }

    private void initData() {
        mAdapter = new DeleteProblemAdapter(new ArrayList<>());
        rvData.setLinearLayout();
        // Shows the refresh spinner straight away, because the first load starts at the end of
        // this method.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh re-enables loading more before it resets the page and
                // reloads.
                rvData.setHasMore(true);
                refreshLv();
            }

            @Override
            public void onLoadMore() {
                getTaskList();
            }
        });
        rvData.setAdapter(mAdapter);
        // Ignores taps that arrive after the data is gone or has shrunk below the tapped position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }
            ProblemBean itemBean = (ProblemBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                // Beans are compared by reference, so only the tapped object is checked. This
                // keeps the selection to a single row.
                for (ProblemBean bean : mAdapter.getData()) {
                    if (bean == itemBean) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        getTaskList();
    }

    private void refreshLv() {
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        UserModel.getInstance().getProbleListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // rvData becomes null once the bindings are cleared, so a response that arrives
                // after the screen has closed is dropped.
                if (rvData == null) {
                    return;
                }
                // Stops the spinner before parsing, so it stops even when the code is not 200.
                rvData.setPullLoadMoreCompleted();
                ProblemBeanResp response = new Gson().fromJson(result, ProblemBeanResp.class);
                if (response.getCode() == 200 && response.getData() != null) {
                    List<ProblemBean> beanList = response.getData().getRecords();
                    if (CommonUtils.isCollectionEmpty(beanList)) {
                        // An empty result on page 1 empties the list and shows a toast. An empty
                        // result on a later page changes nothing.
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("暂无内容");
                        }
                    } else {
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                        }
                        // For example, 1000 records move mPage to 2 and more can still be loaded.
                        // 12 records call setHasMore(false).
                        if (beanList.size() >= SIZE) {
                            mPage++;
                        } else {
                            rvData.setHasMore(false);
                        }
                        // The records are appended to the adapter's own list. On page 1 that list
                        // was cleared just above, so they replace the old entries.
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
                rvData.setPullLoadMoreCompleted();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                deleteTip();
                break;
        }
    }

    private void deleteTip() {
        // There are two checks: an empty list, and a list with nothing checked. Both give the same
        // toast.
        if (CommonUtils.isCollectionEmpty(mAdapter.getData())) {
            ToastUtil.showShort("请先选择删除内容");
            return;
        }
        List<ProblemBean> deleteBeans = new ArrayList<>();
        for (ProblemBean bean : mAdapter.getData()) {
            if (bean.isCheck()) {
                deleteBeans.add(bean);
            }
        }
        if (CommonUtils.isCollectionEmpty(deleteBeans)) {
            ToastUtil.showShort("请先选择删除内容");
            return;
        }
        // The confirm button closes the dialog and then starts the delete. The cancel button only
        // closes it.
        DialogUtil.createDefaultDialog(this, "提示", "确定删除所选内容？",
                "确定", dialog -> {
                    dialog.dismiss();
                    goDelete(deleteBeans);
                }, "取消", IDialog::dismiss);
    }


    private void goDelete(List<ProblemBean> deleteBeans) {

        showLoadingDialog("加载中");
        // Sends only the first selected id. The tap handler keeps at most one bean checked, so
        // this is the selected row.
        UserModel.getInstance().deleteProblemNet(deleteBeans.get(0).getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if (response.getCode() == 200) {
                    // The list is updated locally by dropping checked rows instead of being
                    // fetched again.
                    deleteLoc();
                    ToastUtil.showShort("删除成功");
                    EventBus.getDefault().post(new ProblemEvent(1));

                }
            }
            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showShort(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    private void deleteLoc() {
        // Iterator.remove is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<ProblemBean> dataIterator = mAdapter.getData().iterator();
        while (dataIterator.hasNext()) {
            ProblemBean itemBean = dataIterator.next();
            if (itemBean.isCheck()) {
                dataIterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
