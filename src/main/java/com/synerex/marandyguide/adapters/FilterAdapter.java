/*
 * Shows the names of a list of OrderLineTypeModel items in a RecyclerView, one text row per item,
 * and reports a tapped item through OnItemClickListener. onBindViewHolder sets each row's text,
 * installs its click handler through MyViewHolder.bind, and marks the row selected when its
 * position equals selectedIndex. A click records the position in selectedIndex but does not notify
 * the adapter. The selected look of rows therefore changes only when they are bound again, for
 * example after setData.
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
import com.synerex.marandyguide.communication.api_models.models.OrderLineTypeModel;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    private List<OrderLineTypeModel> mList;
    private final OnItemClickListener listener;
    /**
     * Position of the last clicked row. NO_POSITION (-1) never equals a real position, so no row
     * is drawn selected until the first click.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public FilterAdapter(List<OrderLineTypeModel> list, OnItemClickListener listener) {
        mList = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderLineTypeModel orderLineType = mList.get(position);
        holder.mCommentTextView.setText(orderLineType.getName());
        holder.bind(orderLineType, position, listener);

        //set selection
        if (selectedIndex == position) {
            holder.mCommentTextView.setSelected(true);
        } else {
            holder.mCommentTextView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list reference and redraws all rows. selectedIndex is kept, so it now points into
     * the new list by position.
     */
    public void setData(List<OrderLineTypeModel> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textview_comment)
        TextView mCommentTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Item and position are captured when the row is bound, and the click handler uses these
         * captured values rather than the holder's current position.
         */
        public void bind(final OrderLineTypeModel item, final int  position, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFilterItemClicked(item);
                    selectedIndex = position;
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onFilterItemClicked(OrderLineTypeModel item);
    }
}
