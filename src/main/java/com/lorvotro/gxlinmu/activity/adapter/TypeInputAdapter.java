/*
 * Shows each category menu entry's name in a row and reports taps on rl_item through the adapter's
 * item-child click listener.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.MenuBean;

import java.util.List;

/**
 * <业务分类列表适配器>
 */
public class TypeInputAdapter extends BaseQuickAdapter<MenuBean,BaseViewHolder> {
    private List<MenuBean> data;
    public TypeInputAdapter(List<MenuBean> data) {
        super(R.layout.item_type_input, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
       helper.setText(R.id.tv_name,item.getMenuname());
       helper.addOnClickListener(R.id.rl_item);
    }
}
