/*
 * Placeholder strategy for rows with nothing to bind: convert does nothing and isCompleted always
 * returns true, so the row never blocks form validation.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * // @description: 空
 */

public class InputEmptyStrategy extends InputBaseFunctionStrategy<Object> {
    //策略在创建时需要持有所在的Activity或Fragment
    public InputEmptyStrategy(Context context) {
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

    }

    @Override
    public boolean isCompleted(Object formModel) {
        return true;
    }
}
