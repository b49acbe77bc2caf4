/*
 * Binds application-progress records to list rows, showing the application number, the formatted
 * creation time and a status label chosen from the record's flow-state and state codes. Every row
 * reports clicks on its rl_notice area. Only rows in the first status case also report long
 * clicks.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ProgressBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <办事进度配置适配器>
 */
public class ProgressAdapter extends BaseQuickAdapter<ProgressBean,BaseViewHolder> {
    private List<ProgressBean> data;
    private String type;
    public ProgressAdapter(List<ProgressBean> data, String type) {
        super(R.layout.item_progress, data);
        this.data=data;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressBean item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_status=helper.getView(R.id.tv_status);
        tv_title.setText("申请编号："+item.getApplyCode());
        tv_time.setText(Utils.formatTime(item.getCreateTime()));
        setStatus(tv_status,item,helper);
        helper.addOnClickListener(R.id.rl_notice);
    }

    private void setStatus(TextView tv_status,ProgressBean item,BaseViewHolder helper) {
        // Clears any long-click listener left on a recycled row, so only rows in the first case
        // below, which registers one again, respond to long presses.
        helper.getView(R.id.rl_notice).setOnLongClickListener(null);
        // The code pairs are tested in order and the first match wins: flow state "15" with state
        // "4" reaches the eighth case. Any pair not listed, such as "2" with "1", gets the last
        // label. equals is called on both getters' results, so a null value there throws.
        if (item.getFlowState().equals("1")&&item.getState().equals("0"))
        {
            tv_status.setText("待受理");
            // Only flow state "1" with state "0" registers the long click on rl_notice.
            helper.addOnLongClickListener(R.id.rl_notice);
        }else if (item.getFlowState().equals("2")&&item.getState().equals("0"))
        {
            tv_status.setText("待审核");
        }else if (item.getFlowState().equals("3")&&item.getState().equals("2"))
        {
            tv_status.setText("不予受理");
        }else if (item.getFlowState().equals("6")&&item.getState().equals("0"))
        {
            tv_status.setText("待决定");
        }else if (item.getFlowState().equals("15")&&item.getState().equals("2"))
        {
            tv_status.setText("不予许可");
        }else if (item.getFlowState().equals("15")&&item.getState().equals("1"))
        {
            tv_status.setText("待发放");
        }else if (item.getFlowState().equals("15")&&item.getState().equals("3"))
        {
            tv_status.setText("制证");
        }else if (item.getFlowState().equals("15")&&item.getState().equals("4"))
        {
            tv_status.setText("办结");
        }else if (item.getFlowState().equals("15")&&item.getState().equals("5"))
        {
            tv_status.setText("作废");
        }else
        {
            tv_status.setText("终止");
        }
    }
}
