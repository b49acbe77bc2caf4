/*
 * Lists the user's own notices page by page and deletes the one the user selects. initData builds
 * the adapter and the pull-to-refresh list, then loads page 1. getTaskList fetches page mPage
 * through UserModel.getMyNoticeListNet; page 1 replaces the list and later pages are appended.
 * Tapping a row makes it the only checked item. The right title action asks for confirmation in a
 * dialog, then goDelete sends the checked notice's id, and on code 200 deleteLoc drops the checked
 * rows from the local list. mPage and the adapter's data list are the state these callbacks share.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.DeleteNoticeAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.DeleteNoticeBean;
import com.lorvotro.gxlinmu.modle.DeleteNoticeResp;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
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

public class DeleteNoticeActivity extends BaseActivity {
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

    private DeleteNoticeAdapter mAdapter;

    /**
     * Next page to request, starting at 1. It advances only when a full page arrives and is reset
     * to 1 on refresh.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server; a reply with fewer records marks the end of the list.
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
        tvTitle.setText("删除公告");
        tvRight.setText("删除");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_delete_notice;
    }

    private void initData() {
        mAdapter = new DeleteNoticeAdapter(new ArrayList<>());

        rvData.setLinearLayout();
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since a short page earlier may have turned it off.
                rvData.setHasMore(true);
                refreshLv();
            }

            @Override
            public void onLoadMore() {
                // Uses the current mPage, which already points past the last full page loaded.
                getTaskList();
            }
        });
        rvData.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores taps on an empty list or at a position outside the current data.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData())
                    || position >= adapter.getData().size()) {
                return;
            }

            DeleteNoticeBean itemBean = (DeleteNoticeBean) adapter.getData().get(position);

            int viewId = view.getId();
            // Only the rl_notice child changes the selection. Beans are compared by identity, so
            // two notices with equal contents are still told apart.
            if(viewId == R.id.rl_notice){
                // single selection: only the tapped notice stays checked
                for(DeleteNoticeBean bean : mAdapter.getData()){
                    if(bean==itemBean){
                        bean.setCheck(true);
                    }else{
                        bean.setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

        });

        // First load; mPage starts at 1, so this fetches page 1.
        getTaskList();
    }

    private void refreshLv() {
        // Resetting to page 1 makes the next reply replace the list instead of adding to it.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        UserModel.getInstance().getMyNoticeListNet(mPage, SIZE, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // rvData is null once the bindings are cleared, so a reply arriving after that is
                // ignored.
                if(rvData == null){
                    return;
                }
                // Stops the refresh or load-more state before parsing, for every reply that gets
                // this far.
                rvData.setPullLoadMoreCompleted();

                DeleteNoticeResp response = new Gson().fromJson(result, DeleteNoticeResp.class);
                if(response.getCode()==200 && response.getData()!=null){

                    List<DeleteNoticeBean> beanList = response.getData().getRecords();

                    // An empty page 1 clears the list and tells the user. An empty later page
                    // changes nothing, and mPage and hasMore stay as they were.
                    if (CommonUtils.isCollectionEmpty(beanList)) {
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("暂无内容");
                        }
                        return;
                    }

                    if (mPage == 1) {
                        mAdapter.getData().clear();
                    }

                    // Example: with SIZE 20, a page of 20 records moves mPage from 1 to 2 for the
                    // next load, while a page of 7 leaves mPage at 1 and turns off load-more.
                    if (beanList.size() >= SIZE) {
                        mPage++;
                    } else {
                        rvData.setHasMore(false);
                    }

                    // Records are added after the clear above, so page 1 replaces the old list and
                    // later pages extend it.
                    mAdapter.getData().addAll(beanList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if(rvData == null){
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
            default:
                break;
        }
    }

    private void deleteTip() {
        // Checking the list first gives an empty list the same prompt as a list with nothing
        // checked.
        if (CommonUtils.isCollectionEmpty(mAdapter.getData())) {
            ToastUtil.showShort("请先选择删除内容");
            return;
        }

        List<DeleteNoticeBean> deleteBeans = new ArrayList<>();
        for(DeleteNoticeBean bean : mAdapter.getData()){
            if(bean.isCheck()){
                deleteBeans.add(bean);
            }
        }
        if (CommonUtils.isCollectionEmpty(deleteBeans)) {
            ToastUtil.showShort("请先选择删除内容");
            return;
        }

        // deleteBeans is built before the dialog opens and is passed through the confirm lambda to
        // goDelete; cancel only closes the dialog.
        DialogUtil.createDefaultDialog(this, "提示", "确定删除所选内容？", "确定", (dialog) -> {
            dialog.dismiss();

            goDelete(deleteBeans);
        }, "取消", IDialog::dismiss);
    }

    private void goDelete(List<DeleteNoticeBean> deleteBeans) {
        showLoadingDialog("加载中");
        // The row handler leaves exactly one bean checked after any tap, and this call sends the
        // id of the first checked bean.
        UserModel.getInstance().deleteMyNoticeNet(deleteBeans.get(0).getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();

                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if(response.getCode()==200){
                    // The list is trimmed locally rather than reloaded, so mPage and the other
                    // loaded pages stay as they are.
                    deleteLoc();
                    ToastUtil.showShort("删除成功");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showShort(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    private void deleteLoc(){
        // An Iterator is used so rows can be removed during the walk; removing inside a for-each
        // loop over the list would throw ConcurrentModificationException.
        Iterator<DeleteNoticeBean> dataIterator = mAdapter.getData().iterator();
        while (dataIterator.hasNext()){
            DeleteNoticeBean itemBean = dataIterator.next();
            if(itemBean.isCheck()){
                dataIterator.remove();
            }
        }
        // One full refresh runs after all removals, instead of one notification per removed row.
        mAdapter.notifyDataSetChanged();
    }
}
