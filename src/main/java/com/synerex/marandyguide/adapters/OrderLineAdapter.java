/*
 * Shows order lines as restaurant-style rows with name, address, logo, rating and background
 * image, and can narrow the list by type through Android's Filter. It keeps two list references:
 * mFilteringList is the full source that a new filter searches, and mList is what the RecyclerView
 * currently displays. A filter pass computes its result in performFiltering, and publishResults
 * then swaps mList and notifies. setData resets both lists and drops the filter. A tap hands the
 * bound OrderLineModel, not its position, to the listener.
 */
package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.OrderLineModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderLineAdapter extends RecyclerView.Adapter<OrderLineAdapter.MyViewHolder> implements Filterable {
    /**
     * At construction and after setData, both names point to the same list object. After a filter
     * pass, mList points to a new filtered list, or back to the source list when the constraint is
     * empty.
     */
    private ArrayList<OrderLineModel> mList, mFilteringList;
    private final OnItemClickListener listener;
    /**
     * Created lazily by getFilter and reused by later calls. setData resets it to null.
     */
    private CustomFilter mFilter;
    /**
     * Used as Picasso's context by the inner holders, which read it through their enclosing
     * adapter.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClicked(OrderLineModel orderLine);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.textview_address)
        TextView mAddressTextView;
        @BindView(R.id.textview_distance)
        TextView mDistanceTextView;
        @BindView(R.id.textview_currency)
        TextView mCurrencyTextView;
        @BindView(R.id.imageview_logo)
        CircleImageView mLogoImageView;
        @BindView(R.id.imageview_type)
        CircleImageView mTypeImageView;
        @BindView(R.id.imageview_background)
        ImageView mBackgroundImageView;
        @BindView(R.id.rating_bar_restaurant)
        RatingBar mRestaurantRatingBar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Distance and currency are hidden for every order line. The logo loads at its natural
         * size, while the background uses fit() to match its view.
         */
        public void bindViews(OrderLineModel item) {
            mNameTextView.setText(item.getName());
            mAddressTextView.setText(item.getAddress());
            Picasso.with(mContext).load(item.getLogo()).into(mLogoImageView);
            mRestaurantRatingBar.setRating(item.getRating());
            // getMedia() must return non-null here, or this bind throws.
            Picasso.with(mContext).load(item.getMedia().getHome()).fit().into(mBackgroundImageView);
            mDistanceTextView.setVisibility(View.GONE);
            mCurrencyTextView.setVisibility(View.GONE);
        }

        /**
         * The handler is set again on every bind, so a recycled row reports the model it currently
         * shows.
         */
        public void bind(final OrderLineModel orderLineModel, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(orderLineModel);
                }
            });
        }
    }

    public OrderLineAdapter(Context context, ArrayList<OrderLineModel> orderList, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = orderList;
        this.mFilteringList = orderList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_restaurant_order_line, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Reads from mList, not the source list, so rows follow the latest filter result.
        OrderLineModel item = mList.get(position);
        holder.bind(item, listener);
        holder.bindViews(item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Created from the source list as it is at that moment; setData drops it, so a filter
        // made before the list arrived does not keep filtering the empty list.
        if (mFilter == null) {
            mFilter = new CustomFilter(mFilteringList);
        }
        return mFilter;
    }

    public class CustomFilter extends Filter {
        /**
         * The list this filter searches. It stays the list given at creation even if
         * mFilteringList changes later.
         */
        ArrayList<OrderLineModel> filterList;

        public CustomFilter(ArrayList<OrderLineModel> filterList) {
            this.filterList = filterList;
        }

        // INVOKED IN BACKGROUND THREAD
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                ArrayList<OrderLineModel> filteredOrderLines = new ArrayList<>();

                for (OrderLineModel order : filterList) {
                    // Case-sensitive substring match on the type string. For example, constraint
                    // "Thai" matches a type of "Thai, Asian" but not "thai". getType() must be
                    // non-null.
                    if (order.getType().contains(constraint.toString())) {
                        filteredOrderLines.add(order);
                    }
                }

                results.count = filteredOrderLines.size();
                results.values = filteredOrderLines;
            } else {
                // A null or empty constraint returns the source list object itself, not a copy, so
                // the full list is shown again.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        // INVOKED IN UI THREAD
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast matches the ArrayList stored in performFiltering. Swapping mList and
            // notifying together on the UI thread keeps getItemCount and onBindViewHolder reading
            // the same list.
            mList = (ArrayList<OrderLineModel>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Any earlier filter text no longer applies: the new list is shown unfiltered until the filter
     * runs again.
     */
    public void setData(ArrayList<OrderLineModel> list) {
        mList = list;
        this.mFilteringList = list;
        mFilter = null;
        this.notifyDataSetChanged();
    }
}
