/*
 * Binds a select field as a TextView that shows the chosen content, with the row and the clear
 * icon registered for the adapter's click callback. Completion needs a value only when the field
 * is required.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置数据type 是select时显示的
 */

public class InputDataCollectionFilledSelectStrategy extends InputDataCollectionFilledListFunctionStrategy {


    public InputDataCollectionFilledSelectStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {

        View tvIsRequired = helper.getView(R.id.tv_is_required);
        if ("1".equals(item.getIsRequired())) {
            tvIsRequired.setVisibility(View.VISIBLE);
        } else {
            tvIsRequired.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_filled_title, item.getZdMc());
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        ImageView ivClear = helper.getView(R.id.iv_clear);
        // The clear icon is hidden on every bind, though its click is still registered below.
        ivClear.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.layout_root);
        helper.addOnClickListener(R.id.iv_clear);
        setDelete(helper, item);
        // Non-editable rows are disabled and lose their hint, through the base helper.
        setTextEdit(tvContent, item);
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isSelectCompleted(formModel);
    }
}
