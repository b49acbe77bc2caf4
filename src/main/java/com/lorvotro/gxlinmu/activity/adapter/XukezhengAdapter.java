/*
 * Lists permits by application number and formatted issue date, reporting taps on each row's
 * rl_notice area through the adapter's item-child click listener.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.XukezhengsBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <许可证管理列表适配器>
 */
public class XukezhengAdapter extends BaseQuickAdapter<XukezhengsBean,BaseViewHolder> {
    private List<XukezhengsBean> data;
    public XukezhengAdapter(List<XukezhengsBean> data) {
        super(R.layout.item_xukezheng, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, XukezhengsBean item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_time=helper.getView(R.id.tv_time);
        tv_title.setText("申报号："+item.getApplyCode());
        tv_time.setText("发放日期："+ Utils.formatTime(item.getIssueTime()));
        helper.addOnClickListener(R.id.rl_notice);
    }
}
