/*
 * Renders a dynamic form by handing each row to an input strategy chosen by view type. Every
 * InputTypeEnum value registers its type and layout in the constructor. On each bind, convert
 * fetches the cached strategy for the row's type, or creates one through InputStrategyFactory,
 * gives it the header value and lets it fill the row.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.forms.enums.InputTypeEnum;
import com.lorvotro.gxlinmu.forms.factory.InputStrategyFactory;
import com.lorvotro.gxlinmu.forms.strategy.InputBaseFunctionStrategy;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCollectionFilledAdapter extends BaseMultiItemQuickAdapter<DynamicFormItemBean, BaseViewHolder> {
    private final int header;
    /**
     * Holds one strategy per view type, created on first bind and reused for every later row of
     * that type, so a strategy instance serves many rows.
     */
    private Map<Integer,InputBaseFunctionStrategy> map=new HashMap<>();

    /**
     * The header value is stored once here and passed to the strategy before each bind; the
     * single-argument constructor uses 0.
     */
    public DataCollectionFilledAdapter(List<DynamicFormItemBean> data, int header) {
        super(data);
        for (InputTypeEnum typeEnum : InputTypeEnum.values()) {
            addItemType(typeEnum.getType(), typeEnum.getLayoutResId());
        }
        this.header=header;
    }
    public DataCollectionFilledAdapter(List<DynamicFormItemBean> data) {
        this(data,0);
    }
    @Override
    protected void convert(BaseViewHolder helper, DynamicFormItemBean item) {
        InputBaseFunctionStrategy factory = map.get(helper.getItemViewType());
        if (factory==null){
            factory = InputStrategyFactory.getInstance(mContext, InputTypeEnum.valueType(helper.getItemViewType()));
            map.put(helper.getItemViewType(),factory);
        }
        factory.setHeader(header);
        factory.convert(helper,item);

    }
}
