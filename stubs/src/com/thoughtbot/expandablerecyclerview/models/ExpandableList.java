// Stand-in for thoughtbot expandablerecyclerview's ExpandableList: the groups with their expanded
// flags, seen as one flat list of group rows followed by the children of expanded groups.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {

    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleRows(int groupIndex) {
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    /**
     * Flat position of the group's own row.
     */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += visibleRows(i);
        }
        return flat;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int rest = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (rest == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1);
            }
            int rows = visibleRows(i);
            if (rest < rows) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, rest - 1);
            }
            rest -= rows;
        }
        // A flat position past the last row throws IndexOutOfBoundsException in this stub, where
        // thoughtbot's ExpandableList throws a plain RuntimeException; both are unchecked, so
        // catching RuntimeException covers either.
        throw new IndexOutOfBoundsException("No row at flat position " + flatPos);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition listPos) {
        return groups.get(listPos.groupPos);
    }
}
