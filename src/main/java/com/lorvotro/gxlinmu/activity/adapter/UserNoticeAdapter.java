/*
 * Binds user notices to list rows: title, brief content, formatted creation time and a red dot
 * while the notice is unread. Clicks and long clicks on rl_notice are reported through the
 * adapter's listeners.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.UserNoticeBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <消息中心列表适配器>
 */
public class UserNoticeAdapter extends BaseQuickAdapter<UserNoticeBean,BaseViewHolder> {
    private List<UserNoticeBean> data;
    public UserNoticeAdapter(List<UserNoticeBean> data) {
        super(R.layout.item_user_notice, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNoticeBean item) {
        TextView tv_content=helper.getView(R.id.tv_content);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_fawen=helper.getView(R.id.tv_fawen);
        View red_tip=helper.getView(R.id.red_tip);
        // A null isRead counts as unread, the same as "0". INVISIBLE keeps the dot's space in the
        // layout, so the row does not shift when the notice is marked read.
        if (item.getIsRead()==null||item.getIsRead().equals("0"))
        {
            red_tip.setVisibility(View.VISIBLE);
        }else
        {
            red_tip.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(item.getNoticeTitle());
        tv_content.setText(item.getNoticeBriefContent());
        tv_fawen.setText(Utils.formatTime(item.getCreateTime()));
        helper.addOnClickListener(R.id.rl_notice);
        helper.addOnLongClickListener(R.id.rl_notice);
    }
}
