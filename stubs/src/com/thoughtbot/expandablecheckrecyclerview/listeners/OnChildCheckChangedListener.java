// Stand-in for thoughtbot expandablecheckrecyclerview's OnChildCheckChangedListener.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

/**
 * Told by a CheckableChildViewHolder when the user toggles its row.
 */
public interface OnChildCheckChangedListener {
    void onChildCheckChanged(View view, boolean checked, int flatPos);
}
