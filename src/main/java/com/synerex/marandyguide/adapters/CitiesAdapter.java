/*
 * Lists cities in a RecyclerView, each as a name over a background image loaded by Picasso. It
 * reports the city ID of a tapped row to OnItemClickListener. Each bind both fills the row and
 * sets a new click listener that holds that row's city ID.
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
import com.synerex.marandyguide.communication.api_models.models.CityModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.MyViewHolder> {

    private List<CityModel> mList;
    private final OnItemClickListener listener;

    public CitiesAdapter(List<CityModel> list, OnItemClickListener listener) {
        mList = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_menu, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CityModel cityModel = mList.get(position);
        holder.mNameTextView.setText(cityModel.getName());
        // fit() scales the image to the ImageView's measured size, so the load waits until the
        // view has been laid out.
        Picasso.with(holder.mBackgroundImageView.getContext())
                .load(cityModel.getImageUrl())
                .fit()
                .into(holder.mBackgroundImageView);

        // The city ID is captured at bind time, so a click reports it without looking up the list
        // again.
        holder.bind(cityModel.getCityID(), listener);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must not be null here.
        return mList.size();
    }

    public void setData(List<CityModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.imageview_background)
        ImageView mBackgroundImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final String cityID, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(cityID);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(String cityID);
    }
}
