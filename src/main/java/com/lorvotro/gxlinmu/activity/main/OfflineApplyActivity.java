/*
 * Lists locally saved offline felling-permit applications from DbOperationHelper, newest first,
 * and lets the user reopen or delete them. Tapping an item resets the DBManager store, loads that
 * application's base info and its CaifaBean list into it, saves applyType and applyUuId, then
 * opens an edit screen chosen by the item's type. Long-pressing asks for confirmation and removes
 * the item from both the list and the database by its uuid. Region names passed to the edit screen
 * are looked up in the cached administrative-division JSON.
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
import com.google.gson.reflect.TypeToken;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.adapter.OfflineApplyAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.lorvotro.mapview.utils.CommonUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 离线申请界面
 */
public class OfflineApplyActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    PullLoadMoreRecyclerView rvData;
    private OfflineApplyAdapter mAdapter;
    private int mPage = 1;
    private final int SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("离线申请采伐证列表");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_offline_apply;
    }

    private void initData() {
        mAdapter = new OfflineApplyAdapter(new ArrayList<>());
        rvData.setLinearLayout();
        // Pull-to-refresh and load-more are turned off because getTaskList loads every saved item
        // at once; the listener only ends any pull state.
        rvData.setIsRefresh(false);
        rvData.setIsLoadMore(false);
        rvData.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                rvData.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                rvData.setPullLoadMoreCompleted();
            }
        });
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores clicks with no data or a stale position past the end of the list.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return;
            }
            OfflineApplyBean itemBean = (OfflineApplyBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                BaseInfoBean dataBean = itemBean.getBaseInfoBean();
                String type = itemBean.getType();
                MySharedPreference.put("applyType", type);
                // deleteAll runs before the inserts so the store holds only the chosen application
                // when the edit screen reads it.
                DBManager.getInstance(getApplicationContext()).deleteAll();
                long infoId = DBManager.getInstance(getApplicationContext()).insertBaseInfoBean(dataBean);
                saveCaifaBeanDb(infoId, dataBean);
                goEditPage(itemBean, dataBean);
            }
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size()) {
                return false;
            }
            OfflineApplyBean itemBean = (OfflineApplyBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_notice) {
                deleteTip(position, itemBean);
                return true;
            }
            // Returns false when no dialog was shown, so the long click is not reported as
            // consumed.
            return false;
        });
        getTaskList();
    }

    private void deleteTip(int position, OfflineApplyBean itemBean) {
        // Confirming removes the item from the adapter first and then deletes the stored row by
        // uuid; cancelling only dismisses the dialog.
        DialogUtil.createDefaultDialog(this, "提示", "确定删除所选内容？", "确定", dialog -> {
            dialog.dismiss();
            mAdapter.getData().remove(itemBean);
            // position is the one captured at long-click time and is used to animate the removal.
            mAdapter.notifyItemRemoved(position);
            DbOperationHelper.deleteByPrimaryKey(OfflineApplyBean.class, "uuid", itemBean.getUuid());
            ToastUtil.showShort("删除成功");
        }, "取消", IDialog::dismiss);
    }

    private void saveCaifaBeanDb(long infoId, BaseInfoBean dataBean) {
        Type listType = new TypeToken<List<CaifaBean>>() {
        }.getType();
        // getShuzhongListStr holds a JSON array that is parsed into CaifaBean objects for
        // insertion.
        List<CaifaBean> caifaBeans = new Gson().fromJson(dataBean.getShuzhongListStr(), listType);
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeans);
    }

    private String getXzName(String xzCode) {
        String result = (String) MySharedPreference.get("common/xzdw/list", "");
        XingzhengBean response = new Gson().fromJson(result, XingzhengBean.class);
        // 没有缓存的行政区划数据时返回空字符串
        if (response != null && response.getCode() == 200) {
            List<XingzhengBean.DataBean> allList = response.getData();
            // Linear search over the cached list; the first entry whose code equals xzCode wins.
            for (XingzhengBean.DataBean bean : allList) {
                if (bean.getCode().equals(xzCode)) {
                    return bean.getName();
                }
            }
        }
        return "";
    }

    private void goEditPage(OfflineApplyBean itemBean, BaseInfoBean dataBean) {
        MySharedPreference.put("applyUuId", dataBean.getUuId());
        Intent intent = new Intent();
        // getXianBm must be at least six characters long: its 2-, 4- and 6-character prefixes
        // (e.g. "45", "4501", "450102" from "450102") are looked up for shengName, shiName and
        // xianName.
        intent.putExtra("shengName", getXzName(dataBean.getXianBm().substring(0, 2)));
        intent.putExtra("shiName", getXzName(dataBean.getXianBm().substring(0, 4)));
        intent.putExtra("xianName", getXzName(dataBean.getXianBm().substring(0, 6)));
        // A getGui_kou_dwdm code of six characters or fewer gives an empty xiangName; a longer one
        // is looked up whole.
        if (dataBean.getGui_kou_dwdm().length() <= 6) {
            intent.putExtra("xiangName", "");
        } else {
            intent.putExtra("xiangName", getXzName(dataBean.getGui_kou_dwdm()));
        }
        intent.putExtra("banshiName", "");
        intent.putExtra("isEdit", false);
        intent.putExtra("notificationSign", "");
        intent.putExtra("applyCode", "");
        intent.putExtra("isFromOffline", true);
        // Type "yiBanLinMuCaiFa" opens BaseInfoActivity; any other type opens CommonInfoActivity.
        if (itemBean.getType().equals("yiBanLinMuCaiFa")) {
            intent.setClass(this, BaseInfoActivity.class);
        } else {
            intent.setClass(this, CommonInfoActivity.class);
        }
        startActivity(intent);
    }

    private void getTaskList() {
        List<OfflineApplyBean> list = DbOperationHelper.queryAll(OfflineApplyBean.class);
        if (CommonUtils.isCollectionEmpty(list)) {
            ToastUtil.showShort("暂无内容");
            return;
        }
        for (OfflineApplyBean bean : list) {
            // Each row stores its application as JSON in getApplyContentStr, which is parsed into
            // the BaseInfoBean used by the click handler.
            BaseInfoBean baseInfoBean = new Gson().fromJson(bean.getApplyContentStr(), BaseInfoBean.class);
            bean.setBaseInfoBean(baseInfoBean);
        }
        // Reverses the order returned by queryAll before it is appended for display.
        Collections.reverse(list);
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }
}
