// Stand-in for thoughtbot expandablerecyclerview's MultiTypeExpandableRecyclerViewAdapter: a
// RecyclerView adapter over the flat list of group rows and the child rows of expanded groups.
package com.thoughtbot.expandablerecyclerview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Groups start collapsed. Group rows have the view type GROUP_VIEW_TYPE; child rows the type
 * getChildViewType gives (CHILD_VIEW_TYPE unless overridden, with isChild to match). Subclasses
 * create the view holders in onCreateViewHolder.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    public static final int CHILD_VIEW_TYPE = ExpandableListPosition.CHILD;
    public static final int GROUP_VIEW_TYPE = ExpandableListPosition.GROUP;

    private static final String EXPAND_STATE_MAP = "expandable_recyclerview_adapter_expand_state_map";

    protected ExpandableList expandableList;
    private GroupExpandCollapseListener mExpandCollapseListener;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    /**
     * Nothing in this stub calls this or onCreateGroupViewHolder, or gives a group holder its
     * click listener; the library's own onCreateViewHolder picks the factory by view type and sets
     * the adapter as the group holder's OnGroupClickListener, so here a subclass's
     * onCreateViewHolder must do both.
     */
    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike the library, which after binding a group row calls the holder's expand() or
        // collapse() to match the group's state, this stub only calls the abstract bind methods.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPos);
        if (listPos.type == ExpandableListPosition.GROUP) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPos.childPos);
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        if (listPos.type == ExpandableListPosition.GROUP) {
            return GROUP_VIEW_TYPE;
        }
        return getChildViewType(position, expandableList.getExpandableGroup(listPos), listPos.childPos);
    }

    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        return CHILD_VIEW_TYPE;
    }

    public boolean isGroup(int viewType) {
        return viewType == GROUP_VIEW_TYPE;
    }

    public boolean isChild(int viewType) {
        return viewType == CHILD_VIEW_TYPE;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        mExpandCollapseListener = listener;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expandableList.expandedGroupIndexes[expandableList.groups.indexOf(group)];
    }

    /**
     * Expands the group if it is collapsed, and collapses it if it is expanded.
     */
    public void toggleGroup(ExpandableGroup group) {
        toggle(expandableList.groups.indexOf(group));
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        return toggle(expandableList.getUnflattenedPosition(flatPos).groupPos);
    }

    private boolean toggle(int groupIndex) {
        ExpandableGroup group = expandableList.groups.get(groupIndex);
        int groupFlatPos = expandableList.getFlattenedGroupIndex(groupIndex);
        boolean expand = !expandableList.expandedGroupIndexes[groupIndex];
        expandableList.expandedGroupIndexes[groupIndex] = expand;
        notifyItemChanged(groupFlatPos);
        if (expand) {
            notifyItemRangeInserted(groupFlatPos + 1, group.getItemCount());
            if (mExpandCollapseListener != null) {
                mExpandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(groupFlatPos + 1, group.getItemCount());
            if (mExpandCollapseListener != null) {
                mExpandCollapseListener.onGroupCollapsed(group);
            }
        }
        return expand;
    }

    /**
     * Keeps which groups are expanded.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBooleanArray(EXPAND_STATE_MAP, expandableList.expandedGroupIndexes);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(EXPAND_STATE_MAP)) {
            return;
        }
        expandableList.expandedGroupIndexes = savedInstanceState.getBooleanArray(EXPAND_STATE_MAP);
        notifyDataSetChanged();
    }
}
