/*
 * Shows charity items in a RecyclerView, with one row layout for the whole adapter chosen by its
 * CharityTypeModel. SELL inflates item_selling, while BUY and any other value inflate item_buying.
 * onBindViewHolder hands each item to MyViewHolder.bind, which fills the texts, loads the home
 * image with Picasso and sends row clicks to the listener. setData swaps in a new list and redraws
 * every row.
 */
package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.enums.CharityTypeModel;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BuyingSellingCharityAdapter extends RecyclerView.Adapter<BuyingSellingCharityAdapter.MyViewHolder> {

    /**
     * getItemCount and onBindViewHolder both read this field. It holds the caller's list reference
     * as given and must not be null.
     */
    private List<CharityItemModel> mList;
    private final OnItemClickListener listener;
    private Context context;
    /**
     * Set once in the constructor, so every row shares one layout. The viewType argument of
     * onCreateViewHolder is not used.
     */
    private CharityTypeModel type;

    public interface OnItemClickListener {
        void onItemClicked(CharityItemModel item);
    }

    public BuyingSellingCharityAdapter(Context context, List<CharityItemModel> list, CharityTypeModel type, OnItemClickListener listener) {
        mList = list;
        this.listener = listener;
        this.context = context;
        this.type = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.textview_type)
        TextView mTypeTextView;
        @BindView(R.id.textview_status)
        TextView mStatusTextView;
        @BindView(R.id.imageview_background)
        ImageView mImageView;
        /**
         * Stays null when the inflated layout has no price view, so bind checks it before use.
         */
        @Nullable
        @BindView(R.id.textview_price)
        TextView mPriceTextView;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is replaced on every bind, so a recycled row reports the item it
         * currently shows.
         */
        public void bind(final CharityItemModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });

            // Loading is skipped when there is no media or the home URL is empty. In that case the
            // ImageView is cleared, so a recycled row shows no earlier item's picture.
            if (item.getMedia() != null && !StringUtils.isEmpty(item.getMedia().getHome())) {

                Picasso.with(context).load(item.getMedia().getHome()).into(mImageView);
            } else {
                Picasso.with(context).cancelRequest(mImageView);
                mImageView.setImageDrawable(null);
            }
            mNameTextView.setText(item.getName());
            mTypeTextView.setText(item.getCategory());
            mStatusTextView.setText(item.getStatus());
            // Rows without a price view simply leave the amount out.
            if (mPriceTextView != null) {
                mPriceTextView.setText(AppUtils.getAmount(item.getAmount()));
            }

        }
    }

    @Override
    public BuyingSellingCharityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Switching on a null enum throws NullPointerException, so type must be set.
        switch (type) {
            case BUY:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_buying, parent, false);
                break;
            case SELL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_selling, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_buying, parent, false);
                break;
        }
        return new BuyingSellingCharityAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BuyingSellingCharityAdapter.MyViewHolder holder, int position) {
        CharityItemModel item = mList.get(position);
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference and redraws everything. There is no per-item change
     * notification, so row animations are not produced.
     */
    public void setData(List<CharityItemModel> items) {
        mList = items;
        notifyDataSetChanged();
    }
}
