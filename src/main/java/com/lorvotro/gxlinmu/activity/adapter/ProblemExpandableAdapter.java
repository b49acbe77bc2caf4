/*
 * Feeds an ExpandableListView question rows and their answer rows from two parallel lists, reusing
 * inflated rows through holders kept in view tags. setList swaps both lists at once and redraws.
 * The count methods tolerate null or short lists, but the get and view methods index the lists
 * directly. Each question row's arrow follows the group's expanded state.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.CheckedImageLayout;

import java.util.ArrayList;

/**
 * FAQ list: each group is a question, its children the answers. groups and childs are parallel:
 * childs.get(i) holds the answers of groups.get(i).
 */
public class ProblemExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<String> groups;
    private ArrayList<ArrayList<String>> childs;

    public ProblemExpandableAdapter(Context context, ArrayList<String> groups, ArrayList<ArrayList<String>> childs) {
        this.mContext = context;
        this.groups = groups;
        this.childs = childs;
    }

    /**
     * Replaces both lists and redraws.
     */
    public void setList(ArrayList<String> groups, ArrayList<ArrayList<String>> childs) {
        this.groups = groups;
        this.childs = childs;
        // notifyDataSetChanged makes the list ask again for counts and views, this time from the
        // new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null answers list, or fewer answer lists than groups, gives that group no children:
        // with 3 groups and 2 answer lists, group 2 reports 0.
        if (childs == null || groupPosition >= childs.size() || childs.get(groupPosition) == null) {
            return 0;
        }
        return childs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // This has no null guard; the list only asks for positions below getGroupCount.
        return groups.get(groupPosition);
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
        // Child ids restart at 0 in each group, so a child id is unique only together with its
        // group position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // The first use of a row inflates the layout and keeps its views in a holder tag;
            // recycled rows take the holder back from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_problem_group, parent, false);
            holder = new GroupViewHolder();
            holder.tv_problem = convertView.findViewById(R.id.tv_problem);
            holder.arrow = convertView.findViewById(R.id.problem_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_problem.setText(groups.get(groupPosition));
        // The arrow is set from isExpanded on every bind, so a recycled row never keeps another
        // group's state.
        holder.arrow.setChecked(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_problem_child, parent, false);
            holder = new ChildViewHolder();
            holder.tv_answer = convertView.findViewById(R.id.tv_answer);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Answers are read without a null check, which holds because the list only builds child
        // rows for groups whose getChildrenCount is above zero.
        holder.tv_answer.setText(childs.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes answer rows display only, so tapping them selects nothing.
        return false;
    }

    /**
     * Caches the question text and arrow views of a recycled group row.
     */
    static class GroupViewHolder {
        TextView tv_problem;
        CheckedImageLayout arrow;
    }

    static class ChildViewHolder {
        TextView tv_answer;
    }
}
