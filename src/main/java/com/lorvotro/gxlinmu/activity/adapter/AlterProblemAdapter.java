/*
 * Binds each ProblemBean into an item_alter_problem row, with the question as the title, the
 * answer as the content and the update time formatted by Utils.formatTime.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ProblemBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

public class AlterProblemAdapter extends BaseQuickAdapter<ProblemBean,BaseViewHolder> {
    private List<ProblemBean> data;
    public AlterProblemAdapter(List<ProblemBean> data){
        super(R.layout.item_alter_problem,data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_fawen = helper.getView(R.id.tv_fawen);
        tv_title.setText(item.getProblem());
        tv_fawen.setText(Utils.formatTime(item.getUpdateTime()));
        tv_content.setText(item.getAnswer());
        // The row container reports taps through the library's child-click callback with the row
        // position, so the hosting screen finds the tapped ProblemBean by that position.
        helper.addOnClickListener(R.id.rl_notice);
    }
}
