// Stand-in for thoughtbot expandablerecyclerview's GroupExpandCollapseListener.
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

/**
 * Told after a group has been expanded or collapsed.
 */
public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
