/*
 * Binds a button-type field row with the shared text-input binding, and validates it as a text
 * input, including the required and pattern checks.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置数据type 是按钮时显示的
 */

public class InputDataCollectionFilledInfoStrategy extends InputDataCollectionFilledListFunctionStrategy {


    public InputDataCollectionFilledInfoStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {
        // The returned EditText needs no further setup for this type.
        getEditText(helper, item);
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
