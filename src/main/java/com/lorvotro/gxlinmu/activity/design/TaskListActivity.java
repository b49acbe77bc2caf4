/*
 * Shows a paged list of work-design tasks from the server, with the locally stored drafts
 * (uploadType 1) placed in front of the first page. Tapping an item gets its detail (from the
 * local database for drafts, from the network otherwise), turns its GeoJSON geometry into point
 * lists and opens ShowTaskActivity. Long-tapping offers deletion, or renaming as well for uploaded
 * tasks. Refresh and load-more share mPage: refreshLv resets it to 1, and getTaskList advances it
 * only after a full page of SIZE records. With the isGuanlian extra set, drafts are not merged,
 * tasks with useFlag "1" only get a notice, and the task chosen in ShowTaskActivity is handed back
 * to the caller.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.adapter.TaskAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.AlterJobNameReq;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.modle.ZuoyeTaskDetailResp;
import com.lorvotro.gxlinmu.modle.ZuoyeTaskResp;
import com.lorvotro.gxlinmu.modle.overlay.GeometryModel;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.dialog.JobNameDialog;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class TaskListActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;

    /**
     * Every change to the list goes through this adapter's own getData() list and is followed by a
     * notify call.
     */
    private TaskAdapter mAdapter;
    //页面
    private int mPage = 1;
    //每页数据
    private final int SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("作业设计申请列表");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_list;
    }

    private void initData() {
        mAdapter = new TaskAdapter(new ArrayList<>());
        rvData.setLinearLayout();
        // Shows the refresh indicator for the first request, which is started at the end of this
        // method.
        rvData.setRefreshing(true);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, because a short page earlier switched it off with
                // setHasMore(false).
                rvData.setHasMore(true);
                refreshLv();
            }

            @Override
            public void onLoadMore() {
                // Asks for the page in mPage, which getTaskList moved forward after the last full
                // page.
                getTaskList();
            }
        });
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a stale position: a refresh may have cleared or shortened the list
            // between layout and click.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }
            ZuoyeBean itemBean = (ZuoyeBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                getDetail(itemBean.getId(), itemBean);
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                    return false;
                }
                ZuoyeBean itemBean = (ZuoyeBean) adapter.getData().get(position);
                if (view.getId() == R.id.rl_notice) {
                    // uploadType 1 marks a draft that exists only in the local tables, so it is
                    // removed locally; any other type gets the menu with a server delete or a
                    // rename.
                    if (itemBean.getUploadType() == 1) {
                        //未提交过得作业,直接删除
                        deleteTip(position,itemBean,false);
                    } else {
                        //改名或者,删除
                        showLongTip(position,itemBean);
                    }
                }
                // Returns true, so the long click is consumed.
                return true;
            }
        });
        getTaskList();
    }

    /**
     * The delete choice calls deleteTip with isNet true, so the server deletes the task; the
     * rename choice opens the name input dialog.
     */
    private void showLongTip(int position,ZuoyeBean itemBean) {
        DialogUtil.createDefaultDialog(this, "提示", "请选择要进行的操作",
                "删除作业",dialog -> {
                    dialog.dismiss();
                    deleteTip(position, itemBean, true);
                },"修改名称",dialog -> {
                    dialog.dismiss();
                    //弹出输入框直接改名
                    saveJobName(itemBean);
                });
    }

    //弹出输入框直接改名
    private void saveJobName(ZuoyeBean itemBean) {
        // The dialog hands back the entered text as an Object; the request with the item id and
        // new name is sent only after the user confirms.
        JobNameDialog dialog=new JobNameDialog(this,itemBean.getJobName(),content -> {
            String jobName=(String)content;
            AlterJobNameReq alterJobNameReq=new AlterJobNameReq();
            alterJobNameReq.setId(itemBean.getId());
            alterJobNameReq.setJobName(jobName);
            alterZuoyeName(alterJobNameReq);
        });
        dialog.setBtnConfirm("确定");
        dialog.setBtnCancle("取消");
        dialog.show();
    }

    //网络修改作业名称,
    private void alterZuoyeName(AlterJobNameReq alterJobNameReq) {
        showLoadingDialog("加载中");
        UserModel.getInstance().alterZuoyeName(alterJobNameReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                // Only code 200 reloads the list from page 1, so the shown name comes back from
                // the server; any other code just closes the loading dialog with no message.
                MBaseResponse response=new Gson().fromJson(result,MBaseResponse.class);
                if(response.getCode()==200){
                    //修改成功后,刷新整个列表
                    rvData.setRefreshing(true);
                    rvData.setHasMore(true);
                    refreshLv();
                }
            }
            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    //删除tip
    private void deleteTip(int position, ZuoyeBean itemBean, boolean isNet) {
        // The local branch clears this task's rows from the task tables (type 1) and removes the
        // row at once, with no server call.
        DialogUtil.createDefaultDialog(this, "提示", "确定删除所选内容？",
                "确定",dialog -> {
                    dialog.dismiss();
                    if(isNet){
                        deleteTaskNet(position,itemBean);
                    }else{
                        TaskManager.getInstance().clearTaskTables(itemBean.getId(),1);
                        //删除成功后,刷新adapter
                        deleteRefreshList(position,itemBean);
                    }
                },"取消", IDialog::dismiss);
    }


    //网络删除作业
    private void deleteTaskNet(int position, ZuoyeBean itemBean) {
        showLoadingDialog("加载中");
        // The row is removed only after the server answers with code 200; failures show the error
        // and leave the list unchanged.
        UserModel.getInstance().deleteZuoyeNet(itemBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response=new Gson().fromJson(result,MBaseResponse.class);
                if (response.getCode()==200){
                    //删除成功后,刷新adapter
                    deleteRefreshList(position,itemBean);
                }
            }
            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    //删除成功后,刷新adapter(草稿箱删除,或者网络删除成功后)
    private void deleteRefreshList(int position, ZuoyeBean itemBean) {
        // Looks up the item's current position, since the list may have changed since the long
        // click.
        int index = mAdapter.getData().indexOf(itemBean);
        // indexOf gives -1 when the item is no longer in the list, e.g. after a refresh replaced
        // it; then nothing is removed, but the success toast is still shown.
        if (index >= 0) {
            mAdapter.getData().remove(index);
            // notifyItemRemoved updates only the one row, so the rest of the list keeps its scroll
            // position.
            mAdapter.notifyItemRemoved(index);
        }
        ToastUtil.showShort("删除成功");
    }

    //草稿箱作业可以从本地数据库查询
    private void addSzdcListDb(String id,ZuoyeBean itemBean){
        // Drafts are not on the server, so their SzdcBean rows are loaded from the local database
        // by task id and attached to the item before it is opened.
        List<SzdcBean> szdcBeans = DbOperationHelper.queryAllByPrimaryKey(SzdcBean.class, "id",id);
        itemBean.setShuZhong(szdcBeans);
        goShowTaskPage(itemBean);
    }

    //网络获取详情
    private void getDetail(String id,ZuoyeBean itemBean) {
        // For uploaded tasks, the bean returned by the server is passed on, not the list item.
        if(itemBean.getUploadType()==1){
            //草稿箱作业
            addSzdcListDb(id,itemBean);
        }else{
            showLoadingDialog("加载中");
            UserModel.getInstance().getZuoyeDetailNet(id, new ApiCallBack() {
                @Override
                public void onSuccessful(String result) {
                    dismissLoadingDialog();
                    ZuoyeTaskDetailResp resp = new Gson().fromJson(result, ZuoyeTaskDetailResp.class);
                    if (resp.getCode() == 200) {
                        goShowTaskPage(resp.getData());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(errorMsg);
                }
            });
        }
    }

    private void goShowTaskPage(ZuoyeBean zuoyeBean) {
        // useFlag is null-checked before the compare; outside linking mode the flag is ignored.
        if(getIntent().getBooleanExtra("isGuanlian",false)&&zuoyeBean.getUseFlag()!=null&&zuoyeBean.getUseFlag().equals("1")){
            //已关联的采伐证就不能再关联了
            DialogUtil.createDefaultDialog(this, "提示", "该作业设计已关联采伐证",
                    "确定",IDialog::dismiss,"",null);
        }else{
            //进入下一页的时候，把之前的卡片残留的地块信息都清掉！
            TaskManager.getInstance().clearTaskTables(zuoyeBean.getId(),1);
            // The rings are passed as a JSON string extra, next to the bean itself.
            List<List<GeoPoint>> allGuijiList=conductPolygon(zuoyeBean);
            Intent intent = new Intent(TaskListActivity.this, ShowTaskActivity.class);
            intent.putExtra("points",new Gson().toJson(allGuijiList));
            intent.putExtra("taskId",zuoyeBean.getId());
            intent.putExtra("zuoyeBean",zuoyeBean);
            // Request code 1 is used in linking mode and 2 otherwise; onActivityResult reacts only
            // when the result code equals the request code.
            if(getIntent().getBooleanExtra("isGuanlian",false)){
                intent.putExtra("isGuanlian",true);
                startActivityForResult(intent,1);
            }else{
                intent.putExtra("from","TaskList");
                intent.putExtra("uploadType",zuoyeBean.getUploadType());
                startActivityForResult(intent,2);
            }
        }
    }

    //封装地块数据
    private List<List<GeoPoint>> conductPolygon(ZuoyeBean zuoyeBean) {
        List<List<GeoPoint>> allGuijiList=new ArrayList<>();
        if (TextUtils.isEmpty(zuoyeBean.getGisGeom())) {
            return allGuijiList;
        }
        GeometryModel geoJson = new Gson().fromJson(zuoyeBean.getGisGeom(), GeometryModel.class);
        if (geoJson == null || geoJson.getCoordinates() == null) {
            return allGuijiList;
        }
        JsonArray coordinate = geoJson.getCoordinates();
        if (coordinate.size() <= 0) {
            return allGuijiList;
        }
        for (int j = 0; j < coordinate.size(); j++) {
            JsonArray list;
            // For a MultiPolygon, each element is a polygon and only its first ring, the outer
            // one, is used, so holes are skipped. For any other type, each element of coordinates
            // is read directly as a ring.
            if (geoJson.getType().equals("MultiPolygon")) {
                JsonArray arr = coordinate.get(j).getAsJsonArray();
                if (arr.size() == 0) {
                    continue;
                }
                list = arr.get(0).getAsJsonArray();
            } else {
                list = coordinate.get(j).getAsJsonArray();
            }
            List<GeoPoint> geoPointList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JsonArray arr = list.get(i).getAsJsonArray();
                String str = arr.toString();
                // Values past index 1, such as an altitude, are ignored.
                String[] point = str.substring(1, str.length() - 1).split(",");
                GeoPoint location = new GeoPoint(Double.parseDouble(point[1]), Double.parseDouble(point[0]));
                geoPointList.add(location);
            }
            if(!CommonUtils.isCollectionEmpty(geoPointList)){
                allGuijiList.add(geoPointList);
            }
        }
        return allGuijiList;
    }

    private void refreshLv() {
        // With mPage at 1, the next response clears the list instead of adding to it.
        mPage = 1;
        rvData.setRefreshing(true);
        getTaskList();
    }

    private void getTaskList() {
        UserModel.getInstance().getZuoyeTaskListNet(mPage, SIZE, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // rvData is null once the view bindings have been released, e.g. if the answer
                // arrives after the activity is gone.
                if(rvData==null){
                    return;
                }
                rvData.setPullLoadMoreCompleted();
                ZuoyeTaskResp response = new Gson().fromJson(result, ZuoyeTaskResp.class);
                if (response.getCode() == 200 && response.getData() != null) {
                    // Kept before mPage may be increased, so getNoUploadDb knows which page this
                    // answer was for and merges drafts only on the first page.
                    int oldPage = mPage;
                    List<ZuoyeBean> beanList = response.getData().getRecords();
                    if (CommonUtils.isCollectionEmpty(beanList)) {
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("暂无内容");
                        }
                    } else {
                        if (mPage == 1) {
                            mAdapter.getData().clear();
                        }
                        // A full page of 20 means more may follow, so the next load asks for the
                        // next page; a page of, say, 7 records turns load-more off. An empty later
                        // page changes neither.
                        if (beanList.size() >= SIZE) {
                            mPage++;
                        } else {
                            rvData.setHasMore(false);
                        }
                        mAdapter.getData().addAll(beanList);
                        mAdapter.notifyDataSetChanged();
                    }
                    //查询本地所有未点提交还在草稿箱的作业
                    getNoUploadDb(oldPage);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if(rvData==null){
                    return;
                }
                rvData.setPullLoadMoreCompleted();
                if (mPage == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // When the message contains the network-disconnected text, no toast is shown; the
                // local drafts are still added, so offline users still see them.
                if(!errorMsg.contains("网络断开,请连接网络!")){
                    ToastUtil.showShort(errorMsg);
                }else{
                    getNoUploadDb(mPage);
                }
            }
        });
    }

    //查询本地所有未点提交还在草稿箱的作业
    private void getNoUploadDb(int oldPage) {
        // Drafts are merged only when the first page loads, so loading further pages does not add
        // them again.
        if(oldPage>1){
            return;
        }
        if(getIntent().getBooleanExtra("isGuanlian",false)){
            //关联采伐证的时候，是不需要增加本地作业的
            return;
        }
        List<ZuoyeBean> list = DbOperationHelper.queryAllByPrimaryKey(ZuoyeBean.class, "uploadType","1");
        if(CommonUtils.isCollectionEmpty(list)){
            return;
        }
        // Reversing the database order and putting drafts first: database [A,B] with server rows
        // [X,Y] gives [B,A,X,Y].
        Collections.reverse(list);
        List<ZuoyeBean> newList=new ArrayList<>();
        newList.addAll(list);
        newList.addAll(mAdapter.getData());
        // The adapter's own list is cleared and refilled rather than replaced, because every other
        // method works on getData().
        mAdapter.getData().clear();
        mAdapter.getData().addAll(newList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        if(requestCode==1&&resultCode==1){
            //关联采伐证,跳转里面的提示关联采伐证,替换掉
            setResult(1,getIntent().putExtra("zuoyeBean",data.getSerializableExtra("zuoyeBean")));
            finish();
        }else if(requestCode==2&&resultCode==2){
            finish();
        }
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}
