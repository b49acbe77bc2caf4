/*
 * Strategy for hidden rows: binding does nothing, yet the row is still validated as a text input,
 * so a required hidden field with empty content fails the form check.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 隐藏表格
 */

public class InputDataCollectionFilledHiddenStrategy extends InputDataCollectionFilledListFunctionStrategy {

    public InputDataCollectionFilledHiddenStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
