/*
 * Binds job records to list rows, showing the job name and either its creation time or a red
 * not-uploaded label. Clicks and long clicks on rl_notice are reported through the adapter's
 * listeners.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <作业列表适配器>
 */
public class TaskAdapter extends BaseQuickAdapter<ZuoyeBean,BaseViewHolder> {
    private List<ZuoyeBean> data;
    public TaskAdapter(List<ZuoyeBean> data) {
        super(R.layout.item_zuoye_task, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZuoyeBean item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_time=helper.getView(R.id.tv_time);
        tv_title.setText(item.getJobName());
        // The time text is set first and then replaced when upload type is 1. Any other value
        // keeps the time in grey. Both branches set the colour, so a recycled row does not stay
        // red.
        tv_time.setText("时间："+ Utils.formatTime(item.getCreateTime()));
        if (item.getUploadType()==1)
        {
            tv_time.setText("未上传");
            tv_time.setTextColor(Color.parseColor("#FF0000"));
        }else
        {
            tv_time.setTextColor(Color.parseColor("#999999"));
        }

        helper.addOnClickListener(R.id.rl_notice);
        helper.addOnLongClickListener(R.id.rl_notice);
    }
}
