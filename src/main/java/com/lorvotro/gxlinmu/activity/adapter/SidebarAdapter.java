/*
 * Drives an expandable side bar of map layers. initGroupList adds a layer group when serverList
 * has entries, and that group's children are the serverList entries. Each child row owns one click
 * listener whose stored positions are refreshed on every bind, so a recycled row acts on the item
 * it currently shows. A tap on a hidden layer makes it the only shown one: all isShow flags are
 * cleared, the tapped one is set, the host listener gets the layer's position, and the list is
 * redrawn.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.overlay.LayerItemType;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <侧边栏列表适配器>
 */
public class SidebarAdapter extends BaseExpandableListAdapter {

    /**
     * initGroupList appends to this list rather than replacing it, so each call made while
     * serverList has entries adds another group.
     */
    private List<LayerType> mTitles = new ArrayList<>();
    /**
     * Group id that marks the group whose children come from serverList.
     */
    private final int LAYER_SERVER = 1;


    private OverlayControListener mListener;

    /**
     * Children of the layer group. Assigning it directly skips the refresh that setServerList
     * performs.
     */
    public List<LayerItemType> serverList;

    public SidebarAdapter(OverlayControListener listener) {
        mListener = listener;
    }


    /**
     * serverList has to be set first; if it is null or empty, the list comes back unchanged and no
     * group appears.
     */
    public List<LayerType> initGroupList() {
        if (serverList != null && serverList.size() > 0) {
            LayerType type = new LayerType();
            type.name = "图层";
            type.id = LAYER_SERVER;
            mTitles.add(type);
        }
        return mTitles;
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        // Only the layer group has children; any other id, or a null or empty serverList, gives 0.
        if (mTitles.get(groupPosition).id == LAYER_SERVER) {
            if (serverList != null && serverList.size() > 0)
                childCount = serverList.size();
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;

        // Inflates and caches the title view once per row view, and reuses it from the tag on
        // later binds.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidebar_parent_item, parent, false);
            groupHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        groupHolder.tv_title.setGravity(Gravity.LEFT);
        // getDimensionPixelSize has already converted the sp dimension to pixels, so the size is
        // passed as COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
        groupHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
        groupHolder.tv_title.setText(mTitles.get(groupPosition).name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int titleId = mTitles.get(groupPosition).id;

        ChildViewHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sidebar, parent, false);
            childHolder = new ChildViewHolder();
            childHolder.llItem = convertView.findViewById(R.id.ll_item);
            childHolder.tvDescribe = convertView.findViewById(R.id.tv_describe);
            childHolder.ivVisibility = convertView.findViewById(R.id.iv_visibility);
            convertView.setTag(childHolder);

            // Each inflated child row gets one listener on ll_item; later binds only update the
            // listener's positions.
            childHolder.visibilityListener = new VisibilityClickListener();
            childHolder.llItem.setOnClickListener(childHolder.visibilityListener);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Runs on every bind, so the listener of a recycled row points at the entry now shown in
        // it.
        childHolder.visibilityListener.setPosition(titleId, groupPosition, childPosition);

        if (titleId == LAYER_SERVER) {
            LayerItemType serverItemType = serverList.get(childPosition);
            childHolder.tvDescribe.setText(serverItemType.name);
            childHolder.ivVisibility.setChecked(serverItemType.isShow);
            setBg(serverItemType.isShow, childHolder.llItem, childHolder.tvDescribe);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list's own child-click callback is not used; taps go through
        // the listener on ll_item instead.
        return false;
    }

    /**
     * A shown layer gets a light blue background with blue text; any other row gets white with
     * black text.
     */
    private void setBg(boolean select, View llItem, TextView tvDescribe) {
        if (select) {
            llItem.setBackgroundColor(Color.parseColor("#cde0f7"));
            tvDescribe.setTextColor(Color.parseColor("#2A83FC"));
        } else {
            llItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDescribe.setTextColor(Color.parseColor("#000000"));

        }
    }

    public void setServerList(List<LayerItemType> serverList) {
        this.serverList = serverList;
        notifyDataSetChanged();
    }

    public static class LayerType {
        public String name;
        public int id;
        public boolean isExpanded = true;
    }

    /**
     * Works like a radio choice: tapping a layer that is already shown does nothing, so the host
     * is told only when the visible layer changes.
     */
    class VisibilityClickListener extends ChildViewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (titleId == LAYER_SERVER) {
                LayerItemType serverItemType = serverList.get(childPosition);
                if (!serverItemType.isShow) {
                    for (LayerItemType serverItemType1 : serverList) {
                        serverItemType1.isShow = false;
                    }
                    serverItemType.isShow = true;
                    mListener.onTileSourceShow(serverItemType.layerEnum.getPosition());
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Holds the group id and the group and child positions of the row the listener is bound to, as
     * set by setPosition.
     */
    class ChildViewListener {
        int titleId;
        int groupPosition;
        int childPosition;

        public void setPosition(int tId, int gPosition, int cPosition) {
            titleId = tId;
            groupPosition = gPosition;
            childPosition = cPosition;
        }
    }

    class ChildViewHolder {
        LinearLayout llItem;
        TextView tvDescribe;
        CheckedImageLayout ivVisibility;
        VisibilityClickListener visibilityListener;
    }

    class GroupViewHolder {
        TextView tv_title;
    }

    /**
     * Implemented by the host, which receives the position taken from the chosen layer's
     * layerEnum.
     */
    public interface OverlayControListener {

        void onTileSourceShow(int position);
    }

}
