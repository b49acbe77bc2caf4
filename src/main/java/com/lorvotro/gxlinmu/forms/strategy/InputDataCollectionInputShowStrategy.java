/*
 * Binds a read-only text field: the shared text-input row, always disabled and with no hint, yet
 * still validated as a text input.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置数据type 是只读输入时显示的
 */

public class InputDataCollectionInputShowStrategy extends InputDataCollectionFilledListFunctionStrategy {


    public InputDataCollectionInputShowStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {

        EditText etContent = getEditText(helper, item);
        // Disabled whatever isEdit says, which overrides the state set by the base binding.
        etContent.setEnabled(false);
        etContent.setHint("");

    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
