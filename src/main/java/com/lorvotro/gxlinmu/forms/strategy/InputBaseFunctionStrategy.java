package com.lorvotro.gxlinmu.forms.strategy;

import android.content.Context;

import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;
import com.lorvotro.gxlinmu.utils.ToastUtil;

/**
 * @description: 策略基类，持有所在页面的Context、列表头部数量和当前校验的值
 */
public abstract class InputBaseFunctionStrategy<T> implements InputStrategy<T> {

    /**
     * 策略所在的Activity或Fragment
     */
    protected Context mContext;
    /**
     * Header rows of the adapter; subtracted from layout positions to get the data index.
     */
    protected int header;
    /**
     * Value of the item last checked by isCompleted, in the form it is stored.
     */
    protected String dbValue;

    public void setHeader(int header) {
        this.header = header;
    }

    protected void setDbValue(String dbValue) {
        this.dbValue = dbValue;
    }

    /**
     * A failed check shows its message to the user.
     */
    protected void verifyDataFail(String msg, DynamicFormItemBean itemBean) {
        ToastUtil.showShort(msg);
    }
}
