/*
 * Shows charity products and lets callers narrow them by name or by category through CustomFilter.
 * mFilteringList holds the full set being searched, and mList holds the rows on screen. Calling
 * the filter runs performFiltering, which Android's Filter does off the UI thread, and then
 * publishResults on the UI thread, which points mList at the matches and redraws. setData resets
 * both lists and keeps the filter aimed at the new items, and setSearchFilter switches the field
 * that is matched.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CharityProductsAdapter extends RecyclerView.Adapter<CharityProductsAdapter.MyViewHolder> implements Filterable {

    private CustomFilter mFilter;

    /**
     * Created lazily over the current full list. Callers always get the same instance, and setData
     * later retargets it.
     */
    @Override
    public Filter getFilter() {
        if (mFilter ==null){
            mFilter = new CustomFilter(mFilteringList);
        }
        return mFilter;
    }

    public class CustomFilter extends Filter{

        /**
         * Searched in full on every call, so typing a shorter query widens the results again
         * rather than searching only the previous matches.
         */
        ArrayList<CharityItemModel> filterList;
        /**
         * Defaults to false, so category is matched until setFilterByName(true) is called.
         */
        boolean filterByName = false;


        public CustomFilter(ArrayList<CharityItemModel> filterList){
            this.filterList = filterList;
        }

        public boolean isFilterByName() {
            return filterByName;
        }

        /**
         * Returns this so it can be chained with filter().
         */
        public CustomFilter setFilterByName(boolean filterByName) {
            this.filterByName = filterByName;
            return this;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores the whole list. Otherwise the match is a
            // case-sensitive substring test, so the query "Toy" keeps the category "Toys" but
            // drops "toys".
            if (constraint != null && constraint.length() > 0) {
                //create new filtered list
                ArrayList<CharityItemModel> filteredList = new ArrayList<>();
                for (CharityItemModel item : filterList) {
                    if (filterByName){
                        if (item.getName().contains(constraint.toString())){
                            filteredList.add(item);
                        }
                    } else {
                        if (item.getCategory().contains(constraint.toString())){
                            filteredList.add(item);
                        }
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The cast holds because performFiltering always puts an ArrayList in values. The
            // shown list is swapped, and mFilteringList is left untouched.
            mList = (ArrayList<CharityItemModel>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * The rows currently shown; this field is replaced by filter results.
     */
    private ArrayList<CharityItemModel> mList;
    /**
     * The unfiltered source. After construction or setData it is the same list object as mList.
     */
    private ArrayList<CharityItemModel> mFilteringList;
    private final OnItemClickListener listener;

    private Context mContext;

    public interface OnItemClickListener {
        void onItemClicked(CharityItemModel item);
    }

    /**
     * Both lists start as the same reference. The filter is not created until getFilter or setData
     * is called.
     */
    public CharityProductsAdapter(Context context, ArrayList<CharityItemModel> list, OnItemClickListener listener) {
        this.mContext = context;
        mList = list;
        mFilteringList = list;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView mNameView;

        @BindView(R.id.textview_category)
        TextView mCategoryTextView;

        @BindView(R.id.textview_distance)
        TextView mDistanceTextView;

        @BindView(R.id.imageview_background)
        ImageView mBackgroundImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is reset on each bind, so a recycled cell reports its current item.
         */
        public void bind(final CharityItemModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });
            mNameView.setText(item.getName());
            mCategoryTextView.setText(item.getCategory());
            if (item.getDistance()!=null){
                // When distance is null the text is cleared, so a recycled cell shows none. Otherwise
                // it shows one decimal in UK format, so 12.76 becomes "12.8 Miles".
                mDistanceTextView.setText(String.format(Locale.UK, "%.1f Miles", item.getDistance()));
            } else {
                mDistanceTextView.setText(null);
            }
            // When the home URL is empty, a placeholder drawable is loaded centred inside the
            // view; otherwise the URL image is centre-cropped. fit() sizes the load to the view.
            // Both branches issue a new request, so a recycled cell never keeps an old image.
            if (!StringUtils.isEmpty(item.getMedia().getHome())){
                Picasso.with(mContext).load(item.getMedia().getHome()).centerCrop().fit().into(mBackgroundImageView);
            } else {
                Picasso.with(mContext).load(R.drawable.ic_add_image).centerInside().fit().into(mBackgroundImageView);
            }
        }
    }

    /**
     * Both the shown list and the filtering list point at the new items. The filter is created
     * here only if none exists yet; an existing one searches the new items from now on.
     */
    public void setData(ArrayList<CharityItemModel> items) {
        mList = items;
        mFilteringList = items;
        if (mFilter == null){
            mFilter = new CustomFilter(mFilteringList);
        } else {
            mFilter.filterList = mFilteringList;
        }
        notifyDataSetChanged();
    }

    @Override
    public CharityProductsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_charity_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the shown list, so after filtering, positions refer to matches and not to the full
        // list.
        CharityItemModel item = mList.get(position);
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Does nothing until getFilter or setData has created the filter. The change applies from the
     * next filter call and does not refilter the rows already shown.
     */
    public void setSearchFilter(boolean filterByName){
        if (mFilter!=null){
            mFilter.setFilterByName(filterByName);
        }
    }
}
