// Stand-in for thoughtbot expandablecheckrecyclerview's ChildCheckController: applies a child
// click to its CheckedExpandableGroup and answers whether a child is checked.
package com.thoughtbot.expandablecheckrecyclerview;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

/**
 * The groups of the ExpandableList must be CheckedExpandableGroups. After a change the listener
 * is told the flat rows of the whole group, since one click may uncheck its siblings.
 */
public class ChildCheckController {

    private final ExpandableList mExpandableList;
    private final OnChildrenCheckStateChangedListener mListener;

    public ChildCheckController(ExpandableList expandableList, OnChildrenCheckStateChangedListener listener) {
        mExpandableList = expandableList;
        mListener = listener;
    }

    public void onChildCheckChanged(boolean checked, ExpandableListPosition listPos) {
        CheckedExpandableGroup group = (CheckedExpandableGroup) mExpandableList.getExpandableGroup(listPos);
        group.onChildClicked(listPos.childPos, checked);
        if (mListener != null) {
            int firstChild = mExpandableList.getFlattenedGroupIndex(listPos.groupPos) + 1;
            mListener.updateChildrenCheckState(firstChild, group.getItemCount());
        }
    }

    public boolean isChildChecked(ExpandableListPosition listPos) {
        CheckedExpandableGroup group = (CheckedExpandableGroup) mExpandableList.getExpandableGroup(listPos);
        return group.selectedChildren[listPos.childPos];
    }
}
