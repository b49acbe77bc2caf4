/*
 * Binds a date field row: shows the required marker, the title and the stored date text, registers
 * the date text for the adapter's click callback, and shows or hides the delete button for each
 * item. It validates the same way as a text input, through isInputCompleted.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置日期控件
 */

public class InputDataCollectionDateStrategy extends InputDataCollectionFilledListFunctionStrategy {

    public InputDataCollectionDateStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {

        View tvIsRequired = helper.getView(R.id.tv_is_required);
        // Compared as "1".equals, so a null flag means not required; INVISIBLE keeps the marker's
        // space, so the title does not shift.
        if ("1".equals(item.getIsRequired())) {
            tvIsRequired.setVisibility(View.VISIBLE);
        } else {
            tvIsRequired.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_filled_title, item.getZdMc());
        TextView tvDateContent = helper.getView(R.id.tv_date_content);
        tvDateContent.setText(item.getContent());
        helper.addOnClickListener(R.id.tv_date_content);
        setDelete(helper, item);

        // Keep the layout's hint once so a reused view can show it again.
        CharSequence hint = (CharSequence) tvDateContent.getTag(R.id.tv_date_content);
        if (hint == null) {
            // A missing hint is stored as "", so the tag is non-null and the layout's hint is
            // captured only on the first bind of this view.
            hint = tvDateContent.getHint() == null ? "" : tvDateContent.getHint();
            tvDateContent.setTag(R.id.tv_date_content, hint);
        }
        if(!item.isEdit()){
            tvDateContent.setHint("");
        } else {
            tvDateContent.setHint(hint);
        }
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
