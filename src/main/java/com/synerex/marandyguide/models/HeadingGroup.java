/*
 * Expandable group with a title and items that also records whether several of its items may be
 * checked. It travels in a Parcel as the parent's data followed by one byte for that flag, and
 * CREATOR rebuilds it in the same order.
 */
package com.synerex.marandyguide.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.synerex.marandyguide.adapters.expand.CustomCheckExpandableGroup;

import java.util.List;

public class HeadingGroup extends CustomCheckExpandableGroup {

    private boolean isMultiple;

    public HeadingGroup(String title, List items, boolean isMultiple) {
        // The flag is handed to the parent constructor and also kept here, where isMultiple reads
        // it.
        super(title, items, isMultiple);
        this.isMultiple = isMultiple;
    }

    protected HeadingGroup(Parcel in) {
        super(in);
        // Reads the flag only after the parent has read its part, which mirrors writeToParcel.
        // Changing either order misreads the data.
        this.isMultiple = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes 1 for true and 0 for false. On reading, any nonzero byte counts as true.
        dest.writeByte((byte) (isMultiple ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HeadingGroup> CREATOR = new Parcelable.Creator<HeadingGroup>() {
        @Override
        public HeadingGroup createFromParcel(Parcel in) {
            return new HeadingGroup(in);
        }

        @Override
        public HeadingGroup[] newArray(int size) {
            return new HeadingGroup[size];
        }
    };

    public boolean isMultiple() {
        return isMultiple;
    }

    /**
     * Changes only the copy kept here, not the value passed to the parent constructor.
     */
    public HeadingGroup setMultiple(boolean multiple) {
        isMultiple = multiple;
        return this;
    }
}
