/*
 * Displays notices in a ListView, each row showing an icon resource, a name, content text, a time
 * and an unread marker. The adapter reads the caller's list directly, so changes to it appear
 * after notifyDataSetChanged.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.NoticeBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<NoticeBean> itemBeans;

    public NoticeListAdapter(Context context, List<NoticeBean> itemBeans) {
        mContext = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public int getCount() {
        return itemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return itemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once through Utils.getView, with their views cached in the tag and
        // rebound for each position.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = Utils.getView(mContext, R.layout.item_notice_list);
            viewHolder.mine_img = (ImageView) convertView.findViewById(R.id.mine_img);
            viewHolder.mine_name = (TextView) convertView.findViewById(R.id.mine_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.red_tip = convertView.findViewById(R.id.red_tip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only hasRead "0" hides the red marker; null or any other value shows it, so a notice
        // with a null read state and one with "1" both appear unread.
        if (itemBeans.get(position).getHasRead() != null && itemBeans.get(position).getHasRead().equals("0")) {
            viewHolder.red_tip.setVisibility(View.GONE);
        } else {
            viewHolder.red_tip.setVisibility(View.VISIBLE);
        }
        viewHolder.mine_name.setText(itemBeans.get(position).getName());
        // getImg is used as a drawable resource id, so each NoticeBean must carry a valid
        // resource.
        viewHolder.mine_img.setImageResource(itemBeans.get(position).getImg());
        viewHolder.tv_content.setText(itemBeans.get(position).getContent());
        viewHolder.tv_time.setText(itemBeans.get(position).getTime());
        return convertView;
    }

    public static class ViewHolder {
        private ImageView mine_img;
        private TextView mine_name;
        private TextView tv_content;
        private TextView tv_time;
        private View red_tip;
    }
}
