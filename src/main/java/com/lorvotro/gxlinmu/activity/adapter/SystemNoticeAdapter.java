/*
 * Binds system notices to list rows: title, content, formatted creation time and a red dot shown
 * while the notice is unread. Clicks and long clicks on the row's rl_notice area are reported
 * through the adapter's listeners.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.SystemNoticeBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <系统通知列表适配器>
 */
public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeBean,BaseViewHolder> {
    private List<SystemNoticeBean> data;
    public SystemNoticeAdapter(List<SystemNoticeBean> data) {
        super(R.layout.item_system_notice, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNoticeBean item) {
        TextView tv_content=helper.getView(R.id.tv_content);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_fawen=helper.getView(R.id.tv_fawen);
        View red_tip=helper.getView(R.id.red_tip);
        // A null read flag counts as unread, the same as "0". INVISIBLE keeps the dot's space in
        // the layout, so rows do not shift when it hides.
        if (item.getReadFlag()==null||item.getReadFlag().equals("0"))
        {
            red_tip.setVisibility(View.VISIBLE);
        }else
        {
            red_tip.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getContent());
        tv_fawen.setText(Utils.formatTime(item.getCreateTime()));
        helper.addOnClickListener(R.id.rl_notice);
        helper.addOnLongClickListener(R.id.rl_notice);
    }
}
