package com.lorvotro.gxlinmu.forms.strategy;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description: 策略接口，持有一个策略的基本行为
 */
/*
* 接口中有一个convert方法，表示不同类型的Item服务于adapter的行为
* */
public interface InputStrategy<T> {
    /**
     * 将条目数据绑定到视图
     *
     * @param helper
     * @param item
     */
    void convert(BaseViewHolder helper, T item);

    /**
     * 验证表单是否填写完整
     *
     * @param formModel
     * @return
     */
    boolean isCompleted(T formModel);
}
