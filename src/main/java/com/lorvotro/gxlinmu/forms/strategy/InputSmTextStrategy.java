/*
 * Binds a note row that only shows the field name as text; it has no input, so it always counts as
 * complete.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * @description: 注释
 */

public class InputSmTextStrategy extends InputDataCollectionFilledListFunctionStrategy {

    //策略在创建时需要持有所在的Activity或Fragment
    public InputSmTextStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {
        // Uses its own tv_zdMc view and none of the base helpers, so no m2/m3 replacement happens.
        helper.setText(R.id.tv_zdMc, item.getZdMc());
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return true;
    }
}
