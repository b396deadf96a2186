// Stand-in for thoughtbot expandablecheckrecyclerview's OnChildrenCheckStateChangedListener.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

/**
 * Told by ChildCheckController which flat rows (a group's children) may show a new check state.
 */
public interface OnChildrenCheckStateChangedListener {
    void updateChildrenCheckState(int firstChildFlattenedIndex, int numChildren);
}
