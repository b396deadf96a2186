/*
 * Shows the car types a user can pick from, each with its icon, name, and passenger and luggage
 * ranges. It highlights the row whose type name matches mSelectedItem. A tap reports the row's
 * position to OnItemClickListener and makes that row's type the new selection, so the refresh the
 * tap requests redraws the highlight on it.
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

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.CarTypeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChooseVehicleAdapter extends RecyclerView.Adapter<ChooseVehicleAdapter.MyViewHolder> {

    private List<CarTypeModel> mList;
    private final OnItemClickListener listener;
    private Context mContext;
    /**
     * Car type name of the highlighted row, compared without regard to case. It must not be null,
     * because onBindViewHolder calls equalsIgnoreCase on it.
     */
    private String mSelectedItem;

    public ChooseVehicleAdapter(Context context, List<CarTypeModel> list, String selected, OnItemClickListener listener) {
        mList = list;
        mContext = context;
        this.listener = listener;
        mSelectedItem = selected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_type, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CarTypeModel model = mList.get(position);

        // The selected state is set in both branches, so a recycled row never keeps an earlier
        // highlight.
        if(mSelectedItem.equalsIgnoreCase(model.getCarType())){
            holder.itemView.setSelected(true);
        }else{
            holder.itemView.setSelected(false);
        }

        holder.bind(position, listener);

        holder.mNameTextView.setText(model.getCarType());
        // Values of 4 and 3 show as "1-4" passengers and "0-3" luggage.
        holder.mPassengersTextView.setText(String.format("1-%s", model.getNoPassengers()));
        holder.mLuggageTextView.setText(String.format("0-%s", model.getNoLuggage()));
        Picasso.with(mContext).load(model.getIconURL()).into(holder.mVehicleImageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public void setData(List<CarTypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.imageview_vehicle)
        ImageView mVehicleImageView;
        @BindView(R.id.textview_passengers)
        TextView mPassengersTextView;
        @BindView(R.id.textview_luggage)
        TextView mLuggageTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured when the row is bound and used unchanged on click. Each bind
         * replaces the row's earlier listener.
         */
        public void bind(final int position, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refresh only schedules a rebind, which runs after this handler returns.
                    // By then mSelectedItem, set below, already holds the tapped type.
                    notifyDataSetChanged();
                    listener.onItemClicked(position);
                    mSelectedItem = mList.get(position).getCarType();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
