/*
 * Lists opening hours as one row per day, each with a three-letter day name and an open–close
 * range, and marks today's row as selected. The constructor computes today's index once, through
 * getCurrentDayPosition. Each bind compares its position with that index and sets the row view's
 * selected state, which the row's drawables can react to. setData replaces the list but does not
 * recompute today's index.
 */
package com.synerex.marandyguide.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.OpeningModel;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OpeningHoursAdapter extends RecyclerView.Adapter<OpeningHoursAdapter.MyViewHolder> {
    private List<OpeningModel> mList;
    /**
     * Index of today in a Monday-first list, fixed when the adapter is built. For example, on a
     * Thursday it is 3, so only the fourth row is selected.
     */
    private int mSelectCurrentPosition;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_day)
        TextView mDayTextView;
        @BindView(R.id.textview_time)
        TextView mTimeTextView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both branches are needed. Holders are recycled, so a view that was selected as today's
         * row must be unselected when it is rebound to a different day.
         */
        public void selectCurrentPosition(final int itemPosition) {
            if (itemPosition == mSelectCurrentPosition) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    public OpeningHoursAdapter(List<OpeningModel> list) {
        this.mList = list;
        mSelectCurrentPosition = getCurrentDayPosition();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_opening_hours, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        OpeningModel opening = mList.get(position);
        // capitalize upper-cases only the first character, and then the first three characters are
        // kept, so "monday" becomes "Mon". A day string shorter than three characters makes
        // substring throw.
        holder.mDayTextView.setText(StringUtils.capitalize(opening.getDay()).substring(0, 3));
        // Open and close values are inserted as given, followed by a trailing space. For example,
        // "9am" and "5pm" produce "9am - 5pm ".
        holder.mTimeTextView.setText(String.format("%s - %s ", opening.getOpen(), opening.getClose()));
        holder.selectCurrentPosition(position);
    }

    // Maps Calendar's day of week (Sunday = 1) to a Monday-first list index
    private int getCurrentDayPosition() {
        // Monday has no case below, so it keeps this starting value of 0.
        int position = 0;
        // Calendar.getInstance uses the device's default time zone, so "today" means the device's
        // local day.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (currentDay) {
            case Calendar.SUNDAY:
                position = 6;
                break;
            case Calendar.TUESDAY:
                position = 1;
                break;
            case Calendar.WEDNESDAY:
                position = 2;
                break;
            case Calendar.THURSDAY:
                position = 3;
                break;
            case Calendar.FRIDAY:
                position = 4;
                break;
            case Calendar.SATURDAY:
                position = 5;
                break;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<OpeningModel> list) {
        mList = list;
        this.notifyDataSetChanged();
    }
}
