/*
 * Lists the steps of a navigation route for a ListView, framing them with a start row and an end
 * row. setList rebuilds the list with an empty NaviStepBean at each end and notifies the view.
 * getView draws position 0 as the departure row, the last position as the arrival row, and every
 * other row with an action icon and instruction text. The icon table depends on the navigation
 * mode read from MySharedPreference on each bind.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.navi.AMapUtil;
import com.lorvotro.gxlinmu.modle.NaviStepBean;
import com.lorvotro.gxlinmu.utils.MySharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时路线导航栏
 */
public class NaviSegmentAdapter extends BaseAdapter{
    /**
     * After setList it holds two more entries than the list given, with placeholders at index 0
     * and at size-1; before the first setList it is empty.
     */
    private List<NaviStepBean> mItemList = new ArrayList<NaviStepBean>();
    private Context mContext;

    public NaviSegmentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Three steps give five rows, with positions 1 to 3 showing the steps. The argument must not
     * be null because it is iterated.
     */
    public void setList(List<NaviStepBean> list){
        mItemList.clear();
        mItemList.add(new NaviStepBean());
        for(NaviStepBean driveStep:list){
            mItemList.add(driveStep);
        }
        mItemList.add(new NaviStepBean());
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_route_segment,null);
            // 方向icon
            viewHolder.driveDirIcon = (ImageView) convertView.findViewById(R.id.bus_dir_icon);
            // 方向描述
            viewHolder.driveLineName = (TextView) convertView.findViewById(R.id.bus_line_name);
            // Every branch below sets the up, down and split views, so a recycled row never keeps
            // the look of its previous position.
            viewHolder.driveDirUp = (ImageView) convertView.findViewById(R.id.bus_dir_icon_up);
            viewHolder.driveDirDown = (ImageView) convertView.findViewById(R.id.bus_dir_icon_down);
            viewHolder.splitLine = (ImageView) convertView.findViewById(R.id.bus_seg_split_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The placeholder entries at both ends are fetched but never read, because the first two
        // branches return before item is used.
        NaviStepBean item = mItemList.get(position);
        // 第一个item，添加起点
        if (position == 0) {
            // 方向：起点
            viewHolder.driveDirIcon.setImageResource(R.mipmap.dir_start);
            // 详情：出发
            viewHolder.driveLineName.setText("出发");
            viewHolder.driveDirUp.setVisibility(View.GONE);
            viewHolder.driveDirDown.setVisibility(View.VISIBLE);
            viewHolder.splitLine.setVisibility(View.GONE);
            return convertView;
        }
        // 最后一个item，添加终点
        if (position == mItemList.size() - 1) {
            // 方向：终点
            viewHolder.driveDirIcon.setImageResource(R.mipmap.dir_end);
            // 详情：终点
            viewHolder.driveLineName.setText("到达终点");
            viewHolder.driveDirUp.setVisibility(View.VISIBLE);
            viewHolder.driveDirDown.setVisibility(View.GONE);
            viewHolder.splitLine.setVisibility(View.VISIBLE);
            return convertView;
        }

        String actionName = item.getActionName();
        int resID;
        // Mode 1 maps the step's action name through the driving icon table; any other mode uses
        // the walking table.
        if(MySharedPreference.getNaviModel()==1){
           resID = AMapUtil.getDriveActionID(actionName);
        }else{
            resID = AMapUtil.getWalkActionID(actionName);
        }

        viewHolder.driveDirIcon.setImageResource(resID);
        viewHolder.driveLineName.setText(item.getInstruction());
        viewHolder.driveDirUp.setVisibility(View.VISIBLE);
        viewHolder.driveDirDown.setVisibility(View.VISIBLE);
        viewHolder.splitLine.setVisibility(View.VISIBLE);

        return convertView;
    }

    // 每一站布局样式
    private class ViewHolder {
        ImageView driveDirIcon, driveDirUp, driveDirDown, splitLine;
        TextView driveLineName;
    }

}
