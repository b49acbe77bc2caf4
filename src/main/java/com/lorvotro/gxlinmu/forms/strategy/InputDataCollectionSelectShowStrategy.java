/*
 * Binds a select field that cannot be filled in, shown as a disabled EditText with no hint on the
 * shared text-input row.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置数据type 是select(不可填)时显示的
 */

public class InputDataCollectionSelectShowStrategy extends InputDataCollectionFilledListFunctionStrategy {


    public InputDataCollectionSelectShowStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {

        EditText etContent = getEditText(helper, item);
        etContent.setEnabled(false);
        etContent.setHint("");
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        // Uses the select check, so only a required empty value fails; no pattern is applied,
        // unlike the input-show row.
        return isSelectCompleted(formModel);
    }

}
