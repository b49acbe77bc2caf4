/*
 * Binds each ProblemBean into a selectable deletion row showing the question, the answer, the
 * formatted update time and a check icon driven by the item's check flag. Taps on the row
 * container go to the host's child-click listener.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ProblemBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

public class DeleteProblemAdapter extends BaseQuickAdapter<ProblemBean,BaseViewHolder> {
    private List<ProblemBean> data;
    public DeleteProblemAdapter(List<ProblemBean> data){
        super(R.layout.item_delete_problem,data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_fawen = helper.getView(R.id.tv_fawen);
        tv_title.setText(item.getProblem());
        tv_fawen.setText(Utils.formatTime(item.getUpdateTime()));
        tv_content.setText(item.getAnswer());
        // The icon is set in both branches because recycled rows keep whatever background the last
        // bound item gave them.
        if (item.isCheck()){
            iv_check.setBackgroundResource(R.mipmap.iv_check_select);
        }else{
            iv_check.setBackgroundResource(R.mipmap.iv_check_unselect);
        }
        helper.addOnClickListener(R.id.rl_notice);
    }
}
