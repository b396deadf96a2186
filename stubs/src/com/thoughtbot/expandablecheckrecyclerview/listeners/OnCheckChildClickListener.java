// Stand-in for thoughtbot expandablecheckrecyclerview's OnCheckChildClickListener.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

/**
 * Told when a checkable child row is clicked, with its new checked state.
 */
public interface OnCheckChildClickListener {
    void onCheckChildCLick(View v, boolean checked, CheckedExpandableGroup group, int childIndex);
}
