// Stand-in for chauthai's ViewBinderHelper (com.chauthai.swipereveallayout): keeps each row's
// open state and swipe lock by an id, so recycled SwipeRevealLayouts show the state of the row
// they are bound to.
package com.chauthai.swipereveallayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Call bind from onBindViewHolder. With setOpenOnlyOne(true), opening one row closes the others.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> mOpenStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private final Set<String> mLockedIds = new HashSet<>();
    private boolean mOpenOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        if (layout.mBoundId != null && mLayouts.get(layout.mBoundId) == layout) {
            mLayouts.remove(layout.mBoundId);
        }
        mLayouts.put(id, layout);
        layout.mHelper = this;
        layout.mBoundId = id;
        layout.setLockDrag(mLockedIds.contains(id));
        if (Boolean.TRUE.equals(mOpenStates.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void lockSwipe(String... ids) {
        for (String id : ids) {
            mLockedIds.add(id);
            SwipeRevealLayout layout = mLayouts.get(id);
            if (layout != null) {
                layout.setLockDrag(true);
            }
        }
    }

    /**
     * Called by a bound layout whenever it opens or closes.
     */
    void onStateChanged(SwipeRevealLayout layout, boolean open) {
        String id = layout.mBoundId;
        mOpenStates.put(id, open);
        if (!open || !mOpenOnlyOne) {
            return;
        }
        for (String otherId : new ArrayList<>(mOpenStates.keySet())) {
            if (otherId.equals(id)) {
                continue;
            }
            mOpenStates.put(otherId, false);
            SwipeRevealLayout other = mLayouts.get(otherId);
            if (other != null && other.isOpen()) {
                other.close(true);
            }
        }
    }
}
