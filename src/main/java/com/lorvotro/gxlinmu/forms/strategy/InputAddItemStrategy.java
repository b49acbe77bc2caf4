/*
 * Binds the row that adds a new group of survey items: it only registers the add button for the
 * adapter's child-click callback, and it never blocks form validation.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;

/**
 * @description: 新增一组调查项策略
 */

public class InputAddItemStrategy extends InputBaseFunctionStrategy<Object> {

    //策略在创建时需要持有所在的Activity或Fragment
    public InputAddItemStrategy(Context context) {
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

        helper.addOnClickListener(R.id.fl_add_item);

    }

    @Override
    public boolean isCompleted(Object formModel) {
        return true;
    }
}
