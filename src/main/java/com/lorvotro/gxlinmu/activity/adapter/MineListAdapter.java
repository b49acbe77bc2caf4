/*
 * Feeds a ListView one row per MyItemBean, inflating a row once and reusing it through a holder
 * kept in the view's tag. Every call reads the caller's list directly, so a caller that changes
 * the list must call notifyDataSetChanged itself, and a null list shows as empty.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.MyItemBean;

import java.util.List;

/**
 * Rows of the "我的" list: icon and name. The list is kept by reference.
 */
public class MineListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyItemBean> itemBeans;

    public MineListAdapter(Context context, List<MyItemBean> itemBeans) {
        mContext = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view shows nothing instead of failing.
        return itemBeans == null ? 0 : itemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, unlike getCount; the list only asks for positions below
        // getCount.
        return itemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates it without attaching it to parent, because the list adds
        // it itself; later calls reuse the recycled view and the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_list, parent, false);
            viewHolder.mine_img = convertView.findViewById(R.id.mine_img);
            viewHolder.mine_name = convertView.findViewById(R.id.mine_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyItemBean itemBean = itemBeans.get(position);
        viewHolder.mine_name.setText(itemBean.getName());
        // getImg is a drawable resource id.
        viewHolder.mine_img.setImageResource(itemBean.getImg());
        return convertView;
    }

    /**
     * Holds the two child views so that rebinding a recycled row skips findViewById.
     */
    public static class ViewHolder {
        private ImageView mine_img;
        private TextView mine_name;
    }
}
