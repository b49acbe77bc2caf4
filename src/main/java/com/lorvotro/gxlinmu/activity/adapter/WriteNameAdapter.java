/*
 * Feeds a grid or list one image cell per WriteNameBean, showing its bitmap; each cell is inflated
 * once and then reused through a holder kept in its tag. The adapter reads the caller's list
 * directly, so new signatures appear only after the caller notifies it.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.WriteNameBean;

import java.util.List;

/**
 * Cells of the captured signatures row: one square thumbnail each. The list is kept by reference.
 */
public class WriteNameAdapter extends BaseAdapter {
    private Context mContext;
    private List<WriteNameBean> itemBeans;

    public WriteNameAdapter(Context context, List<WriteNameBean> itemBeans) {
        mContext = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return itemBeans == null ? 0 : itemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // This has no null guard; it is only asked for positions below getCount.
        return itemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The cell is inflated on first use only; recycled cells reuse the holder from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_write_name, parent, false);
            viewHolder.iv_name = convertView.findViewById(R.id.iv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bitmap is set on every bind, so a recycled cell never keeps the previous signature;
        // a null bitmap clears the image.
        viewHolder.iv_name.setImageBitmap(itemBeans.get(position).getBitmap());
        return convertView;
    }

    public static class ViewHolder {
        private ImageView iv_name;
    }
}
