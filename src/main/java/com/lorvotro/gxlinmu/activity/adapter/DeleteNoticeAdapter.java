/*
 * Binds each DeleteNoticeBean into a selectable row for a deletion list: title, content, creation
 * time formatted by Utils.formatTime, and a check icon that follows the item's check flag.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DeleteNoticeBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

public class DeleteNoticeAdapter extends BaseQuickAdapter<DeleteNoticeBean, BaseViewHolder> {
    private List<DeleteNoticeBean> data;
    public DeleteNoticeAdapter(List<DeleteNoticeBean> data){
        super(R.layout.item_delete_notice,data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, DeleteNoticeBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_fawen = helper.getView(R.id.tv_fawen);
        tv_title.setText(item.getTitle());
        tv_fawen.setText(Utils.formatTime(item.getCreateTime()));
        tv_content.setText(item.getContent());
        // Both branches set the background because a recycled row otherwise keeps the check state
        // of the item it showed before.
        if (item.isCheck()){
            iv_check.setBackgroundResource(R.mipmap.iv_check_select);
        }else{
            iv_check.setBackgroundResource(R.mipmap.iv_check_unselect);
        }
        // The row container reports taps through the child-click callback with the row position.
        helper.addOnClickListener(R.id.rl_notice);
    }
}
