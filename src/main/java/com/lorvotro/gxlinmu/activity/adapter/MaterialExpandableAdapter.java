/*
 * Feeds an ExpandableListView of materials. Each group is a MaterialBean.DataBean, and its
 * children are the SfzBean files attached to it; groups and childs are parallel lists indexed by
 * group position. Group rows show the material name, an expand arrow, a required marker and an
 * upload button, and child rows show a file icon, the name and a delete button. Upload and delete
 * taps are passed with their positions to UploadDeleteImageClick, and isGuanlian only affects the
 * required marker for a fixed set of group guids.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.modle.MaterialBean;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Set once in the constructor and read only in the special-guid branch of getGroupView, where
     * true hides the required marker.
     */
    private final boolean isGuanlian;
    private UploadDeleteImageClick imageClick;
    private ArrayList<MaterialBean.DataBean> groups;
    /**
     * Must have at least as many entries as groups, since getChildrenCount and getChild index it
     * by group position with no bounds check.
     */
    private ArrayList<List<SfzBean>> childs;

    public MaterialExpandableAdapter(ArrayList<MaterialBean.DataBean> groups,
                                     ArrayList<List<SfzBean>> childs,
                                     UploadDeleteImageClick imageClick, boolean isGuanlian) {
        super();
        this.groups = groups;
        this.childs = childs;
        this.imageClick = imageClick;
        this.isGuanlian=isGuanlian;
    }
    /**
     * Returns the same list the adapter reads, so the caller's changes to it show after
     * notifyDataSetChanged.
     */
    public ArrayList<MaterialBean.DataBean> getGroupList(){
        return groups;
    }
    /**
     * Implemented by the host; the positions passed in are the ones captured when the row was last
     * bound.
     */
    public interface UploadDeleteImageClick {

        void uploadClick(int groupPosition);

        void deleteClick(int groupPosition, int childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition).getApprovalMaterial();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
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
        GroupViewHolder groupViewHolder;
        // A new row inflates material_parent_item and keeps its views in the tag. A recycled row
        // reuses the tag, so every view state below is reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_parent_item, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            groupViewHolder.iv_upload = convertView.findViewById(R.id.iv_upload);
            groupViewHolder.arrow = convertView.findViewById(R.id.arrow);
            groupViewHolder.tv_required = convertView.findViewById(R.id.tv_required);
            groupViewHolder.ll_upload = convertView.findViewById(R.id.ll_upload);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (groups != null && groups.size() > groupPosition) {
            groupViewHolder.tv_title.setText(groups.get(groupPosition).getApprovalMaterial());
            // The listener is replaced on every bind so that the captured groupPosition matches
            // the row now shown.
            groupViewHolder.iv_upload.setOnClickListener(v -> imageClick.uploadClick(groupPosition));
            groupViewHolder.arrow.setChecked(isExpanded);
            // Visibility rules run in order and later ones override earlier ones, so
            // getUploadType, getIsAppProduce and getGuid all need non-null values for equals. The
            // first rule shows the marker when uploadType is "1".
            if (groups.get(groupPosition).getUploadType().equals("1")) {
                groupViewHolder.tv_required.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_required.setVisibility(View.INVISIBLE);
            }

            // When isAppProduce is "1", the upload area, arrow and marker are hidden.
            if (groups.get(groupPosition).getIsAppProduce().equals("1")) {
                groupViewHolder.ll_upload.setVisibility(View.INVISIBLE);
                groupViewHolder.arrow.setVisibility(View.INVISIBLE);
                groupViewHolder.tv_required.setVisibility(View.INVISIBLE);
            } else {
                groupViewHolder.ll_upload.setVisibility(View.VISIBLE);
                groupViewHolder.arrow.setVisibility(View.VISIBLE);
            }
            // These four guids bring back the upload area and arrow even when isAppProduce is "1".
            // The marker shows only if isGuanlian is false and uploadType is "1"; for example,
            // isAppProduce "1", uploadType "1" and isGuanlian false end with upload, arrow and
            // marker all visible.
            if (groups.get(groupPosition).getGuid().equals("9ac98328-d5d2-44fc-a1d0-cd0028951351") ||
                    groups.get(groupPosition).getGuid().equals("2a508a78-3059-4cfc-bf5d-12e97751074d") ||
                    groups.get(groupPosition).getGuid().equals("d560853a-0ba5-42b0-898c-008f271108b5") ||
                    groups.get(groupPosition).getGuid().equals("7cbe3e47-1f3e-4d53-b388-74ee99226ae1")

            ) {
                groupViewHolder.ll_upload.setVisibility(View.VISIBLE);
                groupViewHolder.arrow.setVisibility(View.VISIBLE);
                if(isGuanlian==false && groups.get(groupPosition).getUploadType().equals("1")){
                    groupViewHolder.tv_required.setVisibility(View.VISIBLE);
                }else{

                    groupViewHolder.tv_required.setVisibility(View.INVISIBLE);
                }
            }
            // For these three guids the marker always ends hidden, whatever the rules above set.
            if (groups.get(groupPosition).getGuid().equals("4ec27393-fdf5-44ab-99f9-3ea51d0e2613") ||
                    groups.get(groupPosition).getGuid().equals("8d22a9ac-8301-4a8f-b169-adc17735cdef") ||
                    groups.get(groupPosition).getGuid().equals("7b3b4bad-6c68-41da-823f-0627fbf81461")) {
                groupViewHolder.tv_required.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.annex_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_file_name = convertView.findViewById(R.id.tv_file_name);
            childViewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            childViewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (childs != null && childs.size() > groupPosition) {
            // Only the part after the last slash is shown and tested: "docs/id/Front.PNG" gives
            // "Front.PNG", whose lowercase contains "png", so the picture icon is used.
            String[] ps = childs.get(groupPosition).get(childPosition).getName().split("\\/");
            String fileName = ps[ps.length - 1];
            if (fileName.toLowerCase().contains("jpg")
                    || fileName.toLowerCase().contains("jpeg")
                    || fileName.toLowerCase().contains("png")
            ) {
                childViewHolder.iv_icon.setImageResource(R.mipmap.icon_pic);
            } else {
                childViewHolder.iv_icon.setImageResource(R.mipmap.icon_word);
            }
            childViewHolder.tv_file_name.setText(fileName);
            // The delete callback receives both positions captured at this bind.
            childViewHolder.iv_delete.setOnClickListener(v -> imageClick.deleteClick(groupPosition, childPosition));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so a file row acts on taps only through its delete icon's
        // listener.
        return false;
    }

    static class GroupViewHolder {
        TextView tv_title;
        ImageView iv_upload;
        View ll_upload;
        CheckedImageLayout arrow;
        TextView tv_required;
    }

    static class ChildViewHolder {
        TextView tv_file_name;
        ImageView iv_icon;
        ImageView iv_delete;
    }

}
