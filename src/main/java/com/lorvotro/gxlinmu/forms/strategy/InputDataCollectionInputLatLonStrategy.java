/*
 * Binds a latitude or longitude field on the shared text-input row with a decimal keyboard. For
 * input_lat and input_lon the base class limits input to 6 decimals, and validation is the
 * text-input check.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

/**
 * // @description: 设置数据type 是经度与纬度时显示的
 */

public class InputDataCollectionInputLatLonStrategy extends InputDataCollectionFilledListFunctionStrategy {


    public InputDataCollectionInputLatLonStrategy(Context context) {
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicFormItemBean item) {

        EditText etContent = getEditText(helper, item);
        etContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        // Only type names containing lon or hzb get the location button: input_lon does, but
        // input_lat does not.
        if (item.getZdType().contains("lon") || item.getZdType().contains("hzb")) {
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_location);
        }
        if (!item.isEdit()) {
            etContent.setHint("");
        }
    }

    @Override
    public boolean isCompleted(DynamicFormItemBean formModel) {
        return isInputCompleted(formModel);
    }
}
