/*
 * Binds each OfflineApplyBean into a row with its name and its time after a fixed label. Both tap
 * and long-press on the row container go to the host's child listeners.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;

import java.util.List;

public class OfflineApplyAdapter extends BaseQuickAdapter<OfflineApplyBean,BaseViewHolder> {

    private List<OfflineApplyBean> data;
    public OfflineApplyAdapter(List<OfflineApplyBean> data){
        super(R.layout.item_offline_apply,data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, OfflineApplyBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_title.setText(item.getName());
        // The label is joined by string concatenation, so a null time appears as the text "null"
        // after it.
        tv_time.setText("时间："+item.getTime());
        helper.addOnClickListener(R.id.rl_notice);
        helper.addOnLongClickListener(R.id.rl_notice);
    }
}
