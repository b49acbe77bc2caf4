/*
 * Backs a list of POI search results. updateData swaps in a new list and asks the list to redraw.
 * getView fills each row from the matching PoiBean through a holder kept on the row. The name is
 * always set, and the address line is hidden when the address is empty.
 */
package com.lorvotro.gxlinmu.activity.main.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.mapview.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
    private List<PoiBean> poiList=new ArrayList<>();
    /**
     * Keeps the caller's list by reference. A null list is accepted and makes getCount report
     * zero.
     */
    public void updateData(List<PoiBean> poiList) {
        this.poiList = poiList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return poiList!=null?poiList.size():0;
    }

    @Override
    public PoiBean getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        // For example, position 3 on a 3-item list gives null.
        return poiList!=null&&poiList.size()>position?poiList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_lv,null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored on the row so that a recycled row skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PoiBean bean= getItem(position);
        if (bean!=null){
            viewHolder.name.setText(bean.getName());
            // Visibility is set both ways because a recycled row keeps whatever state it had for
            // its previous item.
            if (!TextUtils.isEmpty(bean.getAddress())){
                viewHolder.address.setText(bean.getAddress());
                viewHolder.address.setVisibility(View.VISIBLE);
            }else {
                viewHolder.address.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    class  ViewHolder{
        TextView name;
        TextView address;
        public ViewHolder(View v){
            if(v != null){
                 name= (TextView) v.findViewById(R.id.item_search_poi_name);
                 address=(TextView) v.findViewById(R.id.item_search_poi_address);
            }
        }
    }
}
