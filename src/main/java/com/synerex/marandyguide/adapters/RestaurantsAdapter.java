/*
 * Shows restaurants as rows with name, address, logo, rating, background image, distance and a
 * type icon, and hands the tapped RestaurantModel to the listener. onCreateViewHolder inflates the
 * same row layout that OrderLineAdapter uses. onBindViewHolder first attaches the click handler,
 * then fills the views from mList through bindViews. setData swaps in a new list and redraws every
 * row. Unlike OrderLineAdapter, there is no filtering, and the distance view stays visible.
 */
package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.RestaurantModel;
import com.synerex.marandyguide.communication.api_models.models.RestaurantTypeModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class RestaurantsAdapter extends RecyclerView.Adapter<RestaurantsAdapter.MyViewHolder> {
    /**
     * Used only as Picasso's context, reached by the inner holders through their enclosing
     * adapter.
     */
    private Context mContext;
    /**
     * Held by reference as passed. A null list makes getItemCount throw.
     */
    private List<RestaurantModel> mList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(RestaurantModel restaurant);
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
         * Each bind rewrites every field it manages, because holders are recycled. The currency
         * view is never set here and keeps whatever the layout gives it.
         */
        public void bindViews(RestaurantModel item) {
            mNameTextView.setText(item.getName());
            mAddressTextView.setText(item.getAddress());
            // The logo loads at its natural size, while the background below is resized with fit()
            // to its view.
            Picasso.with(mContext).load(item.getLogo()).into(mLogoImageView);
            mRestaurantRatingBar.setRating(item.getRating());
            // getMedia() must be non-null, or this bind throws.
            Picasso.with(mContext).load(item.getMedia().getHome()).fit().into(mBackgroundImageView);
            // Only positive mileage is written, and otherwise the text is cleared, so a recycled
            // row shows no earlier distance. Locale.UK forces a decimal point, e.g. 1.26 becomes
            // "1.3 mi".
            if (item.getMileage() > 0)
                mDistanceTextView.setText(String.format(Locale.UK, "%.1f mi", item.getMileage()));
            else
                mDistanceTextView.setText(null);
            // getType() must be non-null. The checks run in a fixed order and the first true flag
            // wins, so a type that is both vegan and halal shows the vegan icon.
            RestaurantTypeModel type = item.getType();
            if (type.isVegan()) {
                mTypeImageView.setImageResource(R.drawable.ic_vegan);
            } else if (type.isVegetarian()) {
                mTypeImageView.setImageResource(R.drawable.ic_vegetarian);
            } else if (type.isHalal()) {
                mTypeImageView.setImageResource(R.drawable.ic_halal);
            } else if (type.isRestaurant()) {
                mTypeImageView.setImageResource(R.drawable.ic_restaurant);
            } else if (type.isTakeaway()) {
                mTypeImageView.setImageResource(R.drawable.ic_takeaway);
            }
        }

        /**
         * The model is captured at bind time, so a recycled row reports the restaurant it is
         * currently showing.
         */
        public void bind(final RestaurantModel restaurantModel, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(restaurantModel);
                }
            });
        }
    }

    public RestaurantsAdapter(Context context, List<RestaurantModel> restaurantsList, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = restaurantsList;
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
        // Reads by adapter position from the current list. setData must be called for a new list
        // to take effect here.
        RestaurantModel restaurant = mList.get(position);
        holder.bind(restaurant, listener);
        holder.bindViews(restaurant);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so any change to the list must go through setData for the count
        // and the rows to stay in step.
        return mList.size();
    }

    public void setData(List<RestaurantModel> list) {
        mList = list;
        this.notifyDataSetChanged();
    }
}
