/*
 * Binds a numeric field: the shared text-input row with a decimal number keyboard, plus an
 * auto-calculate button whose clicks go to the adapter. It validates as a text input.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 数值
 */

public class InputDataCollectionFilledNumberStrategy extends InputDataCollectionFilledListFunctionStrategy {

    public InputDataCollectionFilledNumberStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {
        // Set after getEditText, so the text and watcher are already in place; only the keyboard
        // type changes.
        getEditText(helper, item).setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        View auto_cal = helper.getView(R.id.auto_cal);
        /*
            自动计算
        */
        String fillTag = item.getFillTag();
        // Any fillTag containing auto_cal shows the button; fillTag must be non-null.
        if (fillTag.contains("auto_cal")) {
            auto_cal.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.auto_cal);
        } else {
            auto_cal.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
