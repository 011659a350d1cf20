package com.renbevia.sportsbookModule.adapters.types;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's expandable lists share: the groups, each group's children from the subclass, and
 * rows inflated from a layout, the group row showing one text.
 */
public abstract class GroupListAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Starts empty, so both counts are zero before data arrives. Subclasses either assign this
     * field or clear and refill it.
     */
    protected List<G> groups = new ArrayList<>();

    protected abstract List<C> getChildren(int groupPosition);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = getChildren(groupPosition);
        // A null child list counts as zero children, so subclasses may return null.
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // No null check; the list only asks for positions below getChildrenCount.
        return getChildren(groupPosition).get(childPosition);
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
        // Ids are positions, which change when the data changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The row to fill: the recycled one, or the layout inflated for the list.
     */
    public static View row(View convertView, ViewGroup parent, int layout) {
        // A recycled row is reused whatever the layout it came from, so each row kind must always
        // use the same layout.
        return convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static View groupRow(View convertView, ViewGroup parent, String text) {
        View view = row(convertView, parent, R.layout.ui_group_row);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(text);
        return view;
    }
}
