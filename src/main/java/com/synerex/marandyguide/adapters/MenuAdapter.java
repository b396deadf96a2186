/*
 * Shows business categories as rows, each a name over a background image loaded with Picasso, and
 * reports a tap by the row's position. onCreateViewHolder inflates item_city_menu for each new
 * holder. onBindViewHolder fills a new or recycled holder from mList and re-attaches the click
 * handler. setData swaps in a whole new list and redraws every row.
 */
package com.synerex.marandyguide.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.BusinessCategoryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
    /**
     * Held by reference, as passed in. Changes the caller makes to this list appear only after
     * setData or another notify call, and a null list makes getItemCount throw.
     */
    private List<BusinessCategoryModel> mList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.imageview_background)
        ImageView mBackgroundImageView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position is captured at bind time. Because onBindViewHolder runs again each time a
         * holder is reused, a tap reports the position the row was last bound to.
         */
        public void bind(final int itemPosition, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(itemPosition);
                }
            });
        }
    }

    public MenuAdapter(List<BusinessCategoryModel> list, OnItemClickListener listener) {
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        BusinessCategoryModel menuModel = mList.get(position);
        holder.mNameTextView.setText(menuModel.getName());
        // fit() sizes the image to the ImageView's measured bounds. Picasso defers the load until
        // the view has been laid out.
        Picasso.with(holder.mBackgroundImageView.getContext()).load(menuModel.getImageUrl()).fit().into(holder.mBackgroundImageView);
        // The handler is replaced on every bind, so a recycled row never keeps the position of its
        // previous item.
        holder.bind(position, listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<BusinessCategoryModel> list) {
        mList = list;
        this.notifyDataSetChanged();
    }
}
