/*
 * Lists taxi orders as swipeable history rows. Each row shows the pick-up and destination
 * addresses, the booking date and time, a status label, and one action chosen by the order's job
 * option. ViewBinderHelper ties each row's SwipeRevealLayout to the order's job id, lets only one
 * row be open at a time, and in track-my-taxi mode locks each bound row's swipe. Row taps, cancel
 * and book go to OnItemClickListener. Cancel and book look up the order by adapter position and
 * then close the row.
 */
package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.enums.JobOptionType;
import com.synerex.marandyguide.models.OrderTaxiModel;

import java.util.Collections;
import java.util.List;

public class HistoryRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderTaxiModel> mList;
    private final OnItemClickListener listener;
    private final Context mContext;
    private final ViewBinderHelper mViewBinderHelper;
    /**
     * When true, bound rows are locked against swiping, and tapping the status text does not open
     * them.
     */
    private boolean isTrackMyTaxi;

    public HistoryRateAdapter(Context context,List<OrderTaxiModel> jobs, boolean isTrackMyTaxi, OnItemClickListener listener) {
        mContext = context;
        this.mList = jobs;
        this.listener = listener;
        this.mViewBinderHelper = new ViewBinderHelper();
        // Opening one row closes any other open row.
        this.mViewBinderHelper.setOpenOnlyOne(true);
        this.isTrackMyTaxi = isTrackMyTaxi;
        // The list is reversed after mList is assigned, and both refer to the same object, so rows
        // show the last element first and the caller's list is reversed too. setData does not
        // reverse, so lists passed there show in their given order.
        Collections.reverse(jobs);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_history_active, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTaxiModel orderTaxi = mList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Binding by job id lets the helper restore each row's open or closed state when a holder
        // is reused for another order.
        mViewBinderHelper.bind(myViewHolder.mSwipeRevealLayout, orderTaxi.getJob_id());
        myViewHolder.bind(orderTaxi, listener);
        if(isTrackMyTaxi) {
            // In tracking mode this runs on every bind, so each displayed row's swipe is locked by
            // its job id.
            mViewBinderHelper.lockSwipe(orderTaxi.getJob_id());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<OrderTaxiModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout mSwipeRevealLayout;

        @BindView(R.id.texview_status)
        TextView mStatusTextView;

        @BindView(R.id.layout_destination)
        View mRootView;

        @BindView(R.id.textveiw_pick_location)
        TextView mPickLocationTextView;

        @BindView(R.id.textveiw_dest_location)
        TextView mDestLocationTextView;

        @BindView(R.id.textview_date_time)
        TextView mDateTextView;

        @BindView(R.id.button_cancel)
        ImageView mCancelButton;

        @BindView(R.id.textview_book)
        TextView mBookButton;

        @BindView(R.id.button_call_office)
        ImageView mCallOfficeButton;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final OrderTaxiModel order, final OnItemClickListener listener) {

            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(order);
                }
            });

            // With a null address the text view is not touched and keeps whatever this holder last
            // showed.
            if(order.getPick_address() != null) {
                mPickLocationTextView.setText(order.getPick_address().buildAddress());
            }

            if(order.getDest_address() !=null) {
                mDestLocationTextView.setText(order.getDest_address().buildAddress());
            }

            // Joins the formatted date and the booking time with one space. String.format prints a
            // null value as "null".
            mDateTextView.setText(String.format("%s %s", order.getBookingDateFormatted(), order.getBooking_time()));

            // ACTIVE, ADVANCE and COMPLETED each get their own label. CANCELLED, any other status
            // and a null status all show the cancelled label.
            if(order.getJobStatus() != null) {
                switch (order.getJobStatus()) {
                    case ACTIVE:
                        mStatusTextView.setText(mContext.getString(R.string.text_active));
                        break;

                    case ADVANCE:
                        mStatusTextView.setText(mContext.getString(R.string.text_advanced));
                        break;

                    case COMPLETED:
                        mStatusTextView.setText(mContext.getString(R.string.text_completed));
                        break;

                    case CANCELLED:
                        mStatusTextView.setText(mContext.getString(R.string.text_cancelled));
                        break;

                    default:
                        mStatusTextView.setText(mContext.getString(R.string.text_cancelled));
                        break;
                }
            } else {
                mStatusTextView.setText(mContext.getString(R.string.text_cancelled));
            }

            // BOOK shows only the book button, CANCEL only the cancel button, and any other option
            // only the call-office button, so each row has exactly one visible action.
            switch (JobOptionType.ofValue(order.getJobOption()))
            {
                case BOOK:
                    mBookButton.setVisibility(View.VISIBLE);
                    mCallOfficeButton.setVisibility(View.GONE);
                    mCancelButton.setVisibility(View.GONE);
                    break;
                case CANCEL :
                    mBookButton.setVisibility(View.GONE);
                    mCallOfficeButton.setVisibility(View.GONE);
                    mCancelButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBookButton.setVisibility(View.GONE);
                    mCallOfficeButton.setVisibility(View.VISIBLE);
                    mCancelButton.setVisibility(View.GONE);
                    break;
            }

        }

        @OnClick(R.id.texview_status)
        void onStatusTextClicked(View view) {
            // Tapping the status opens the swipe row to reveal its actions, except in tracking
            // mode.
            if(!isTrackMyTaxi) {
                mSwipeRevealLayout.open(true);
            }
        }

        @OnClick(R.id.button_cancel)
        void onCancelButtonClicked(View view) {
            // The order is looked up by getAdapterPosition at click time, not taken from the order
            // captured in bind.
            listener.onCancelClicked(mList.get(getAdapterPosition()).getJob_id());
            mSwipeRevealLayout.close(true);
        }

        @OnClick(R.id.textview_book)
        void onBookButtonClicked(View view) {
            // Passes the whole order, and the row is closed after the listener returns.
            listener.onBookClicked(mList.get(getAdapterPosition()));
            mSwipeRevealLayout.close(true);
        }
    }

    /**
     * onItemClicked comes from the destination area, onCancelClicked receives only the job id, and
     * onBookClicked receives the full order.
     */
    public interface  OnItemClickListener{
        void onItemClicked(OrderTaxiModel order);
        void onCancelClicked(String jobId);
        void onBookClicked(OrderTaxiModel order);
    }
}
