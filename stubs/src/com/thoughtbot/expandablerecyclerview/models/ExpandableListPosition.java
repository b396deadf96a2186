// Stand-in for thoughtbot expandablerecyclerview's ExpandableListPosition: a flat list position
// told as a group index and, for a child row, the child index in that group.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupPos;
    /**
     * -1 for a group row.
     */
    public final int childPos;

    ExpandableListPosition(int type, int groupPos, int childPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }
}
