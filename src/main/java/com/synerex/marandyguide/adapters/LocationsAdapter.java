/*
 * Lists AddressModel entries in a RecyclerView, each row showing the text from buildAddress, and
 * reports the tapped address through OnItemClickListener. The constructor reverses the given list
 * in place and keeps it, so the last element is shown first and the caller sees the reversed order
 * too. setData swaps in a new list without reversing it.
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
import com.synerex.marandyguide.models.AddressModel;

import java.util.Collections;
import java.util.List;

public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.MyViewHolder> {

    private List<AddressModel> mLocationsList;
    private final OnItemClickListener listener;

    public LocationsAdapter(List<AddressModel> locationsList, OnItemClickListener listener) {
        mLocationsList = locationsList;
        this.listener = listener;
        // Reversing after the assignment still affects mLocationsList, because it is the same list
        // object; for example [A, B, C] becomes [C, B, A].
        Collections.reverse(locationsList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locations, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AddressModel location = mLocationsList.get(position);
        holder.mLocationTextView.setText(location.buildAddress());
        // Each bind replaces the row's click handler with one that holds the address at this
        // position.
        holder.bind(mLocationsList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return mLocationsList.size();
    }

    public void setData(List<AddressModel> list) {
        this.mLocationsList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textview_item)
        TextView mLocationTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final AddressModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(AddressModel address);
    }
}
