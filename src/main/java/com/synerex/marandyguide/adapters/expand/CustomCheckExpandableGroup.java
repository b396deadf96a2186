/*
 * Models one expandable group of checkable children whose click handling depends on a per-group
 * mode. With isMultiple set, each child toggles on its own; otherwise checking one child first
 * clears every child. A separate isRequiredSelected flag is kept for callers. Both flags are
 * written to and read back from a Parcel after the parent's state.
 */
package com.synerex.marandyguide.adapters.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.List;

public class CustomCheckExpandableGroup extends CheckedExpandableGroup {

    private boolean isMultiple;
    private boolean isRequiredSelected;

    public CustomCheckExpandableGroup(String title, List items, boolean isMultiple) {
        super(title, items);
        this.isMultiple = isMultiple;
    }

    public boolean isRequiredSelected() {
        return isRequiredSelected;
    }

    public CustomCheckExpandableGroup setRequiredSelected(boolean requiredSelected) {
        isRequiredSelected = requiredSelected;
        return this;
    }

    /**
     * In single mode an uncheck click is ignored, so once a child is checked one stays checked.
     * Example with three children and child 1 checked: clicking child 2 unchecks 0, 1 and 2, then
     * checks 2, leaving only child 2 checked.
     */
    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (isMultiple) {
            if (checked) {
                checkChild(childIndex);
            } else {
                unCheckChild(childIndex);
            }
        } else {
            if (checked) {
                for (int i = 0; i < getItemCount(); i++) {
                    unCheckChild(i);
                }
                checkChild(childIndex);
            }
        }
    }

    public static final Parcelable.Creator<CustomCheckExpandableGroup> CREATOR = new Creator<CustomCheckExpandableGroup>() {
        @Override
        public CustomCheckExpandableGroup createFromParcel(Parcel source) {
            return new CustomCheckExpandableGroup(source);
        }

        @Override
        public CustomCheckExpandableGroup[] newArray(int size) {
            return new CustomCheckExpandableGroup[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: the parent's state first, then isMultiple,
     * then isRequiredSelected. Reordering either side would swap the two flags.
     */
    protected CustomCheckExpandableGroup(Parcel in) {
        super(in);
        isMultiple = in.readByte() != 0;
        isRequiredSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isMultiple ? 1 : 0));
        dest.writeByte((byte) (isRequiredSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
