// Stand-in for thoughtbot expandablerecyclerview's OnGroupClickListener.
package com.thoughtbot.expandablerecyclerview.listeners;

/**
 * Told when a group row is clicked; answers whether the group is expanded afterwards.
 */
public interface OnGroupClickListener {
    boolean onGroupClick(int flatPos);
}
