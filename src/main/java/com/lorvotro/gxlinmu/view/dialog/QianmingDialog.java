/*
 * Lets the user pick one of the given signatures from a list, start writing a new one, or delete
 * one, and reports each outcome through ObjectCallBack4. onCreate builds the list with
 * QianmingAdapter over the given beans. Tapping an item's check mark or name makes it the only
 * checked entry, and confirm returns that entry's sign path. The delete icon closes the dialog and
 * hands the bean to the caller. deleteNet performs the server delete and, on success, drops the
 * entry and reports its sign path.
 */
package com.lorvotro.gxlinmu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.QianmingAdapter;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.UserSignBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.List;

/**
 * @function：选择签名的弹框
 */
public class QianmingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ObjectCallBack4 callBack;
    private String btnConfirm;
    private String btnCancle;
    private RecyclerView rvData;
    private QianmingAdapter mAdapter;
    /**
     * Holds each bean's check flag, which setOnItemSelectClick writes and numberSure reads.
     */
    private List<UserSignBean>shuzhonglist;

    public QianmingDialog(Context context, List<UserSignBean> shuzhonglist, ObjectCallBack4 editContentCallBack) {
        super(context, R.style.EditContentDialog);
        this.context = context;
        this.callBack = editContentCallBack;
        this.shuzhonglist = shuzhonglist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qianming, null);
        setContentView(view);
        TextView tvConfirm = view.findViewById(R.id.dialog_btn02);
        TextView tvCancel = view.findViewById(R.id.dialog_btn01);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Labels fall back to defaults when no setter was called before the first show.
        tvConfirm.setText(getBtnConfirm());
        tvCancel.setText(getBtnCancle());
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTitle.setText("选择签名");

        rvData = view.findViewById(R.id.rv_data);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvData.setLayoutManager(manager);
        mAdapter = new QianmingAdapter(shuzhonglist);
        rvData.setAdapter(mAdapter);

        //部分控件设置点击事件
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Skips the click when there is no adapter, no data, or a stale position past the end
            // of the list.
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData())
                    || position >= adapter.getData().size()) {
                return;
            }
            UserSignBean bean = (UserSignBean) adapter.getData().get(position);
            switch (view1.getId()) {
                case R.id.iv_delete:
                    // No deletion happens here: the dialog closes and editContentCallBack3 passes
                    // the bean to the caller. deleteNet is the public method that performs the
                    // removal.
                    dismiss();
                    callBack.editContentCallBack3(bean);//删除签名
                    break;
                case R.id.iv_check:
                case R.id.tv_name:
                    setOnItemSelectClick(bean);
                    break;
                default:
                    break;
            }
        });


    }

    public void deleteNet(UserSignBean bean){
        UserModel.getInstance().deleteUserSignNet(bean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String body) {
                MBaseResponse baseResponse = new Gson().fromJson(body,MBaseResponse.class);
                // A response code of 200 counts as success. Any other code only shows a failure
                // toast and leaves the list unchanged.
                if(baseResponse.getCode()==200){
                    ToastUtil.showShort("删除成功");
                    // The entry is removed from the adapter's data, the list is redrawn, and the
                    // removed signature's path is sent to editContentCallBack4.
                    mAdapter.getData().remove(bean);
                    mAdapter.notifyDataSetChanged();
                    callBack.editContentCallBack4(bean.getSignPath());
                }else{
                    ToastUtil.showShort("删除失败");
                }
            }

            @Override
            public void onFailed(String reason) {
                ToastUtil.showShort(reason);
            }
        });
    }

    private void setOnItemSelectClick(UserSignBean bean) {
        // Single selection: beans are matched by id, so the tapped bean's id must not be null. For
        // example, tapping the second of three entries leaves only that one checked.
        for (UserSignBean userTaskBean : shuzhonglist) {
            if (bean.getId().equals(userTaskBean.getId())) {
                userTaskBean.setCheck(true);
            } else {
                userTaskBean.setCheck(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn01:
                //书写签名
                callBack.editContentCallBack2(null);
                dismiss();
                break;
            case R.id.dialog_btn02:
                //确定
                numberSure();
                break;
        }
    }

    private void numberSure() {
        // Returns the sign path of the first checked bean and closes. With none checked, it shows
        // a prompt and stays open.
        for(UserSignBean bean: shuzhonglist){
            if(bean.isCheck()){
                callBack.editContentCallBack(bean.getSignPath());
                dismiss();
                return;
            }
        }
        ToastUtil.showShort("请选择签名");
    }


    public String getBtnConfirm() {
        if(btnConfirm == null){
            return "确定";
        }
        return btnConfirm;
    }

    public void setBtnConfirm(String btnConfirm) {
        this.btnConfirm = btnConfirm;
    }

    public String getBtnCancle() {
        if(btnCancle == null){
            return "书写签名";
        }
        return btnCancle;
    }

    public void setBtnCancle(String btnCancle) {
        this.btnCancle = btnCancle;
    }
}
