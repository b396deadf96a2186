/*
 * Lists charity purchase items in a RecyclerView, one swipe-to-reveal row each, showing the name,
 * category and description from a CharityBuyModel. A remove tap and an edit tap both delete that
 * item from the list the adapter was built with, which is the caller's own list object. Each then
 * refreshes all rows, closes the row and notifies the RemoveItemCallback.
 */
package com.synerex.marandyguide.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.models.CharityBuyModel;

import java.util.List;

public class CheckoutCartNoLocationAdapter extends RecyclerView.Adapter<CheckoutCartNoLocationAdapter.MyViewHolder> {

    private List<CharityBuyModel> mList;
    private final ViewBinderHelper mViewBinderHelper;
    private RemoveItemCallback listener;

    public CheckoutCartNoLocationAdapter(List<CharityBuyModel> list, RemoveItemCallback listener) {
        mList = list;
        mViewBinderHelper = new ViewBinderHelper();
        // Configures the helper to keep at most one row revealed at a time.
        mViewBinderHelper.setOpenOnlyOne(true);
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_cart_no_location, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only text is set here. The row has no optional views, so nothing from a recycled row
        // needs resetting.
        CharityBuyModel item = mList.get(position);
        holder.mNameTextView.setText(item.getName());
        holder.mCategoryTextView.setText(item.getCategory());
        holder.mDescriptionTextView.setText(item.getDescription());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list reference and redraws. Removals made by the holders then apply to the new
     * list.
     */
    public void setData(List<CharityBuyModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout mSwipeRevealLayout;
        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.textview_category)
        TextView mCategoryTextView;
        @BindView(R.id.textview_description)
        TextView mDescriptionTextView;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.textview_remove)
        void onRemoveButtonClicked(View view) {
            // getAdapterPosition gives the row's current place in the list, even after earlier
            // rows were removed. The callback runs after the removal, so it sees the new size.
            mList.remove(getAdapterPosition());
            notifyDataSetChanged();
            mSwipeRevealLayout.close(true);
            listener.itemRemoved();
        }

        @OnClick(R.id.textview_edit)
        void onEditButtonClicked(View view) {
            // Drops the row the same way remove does, and tells the callback so the totals follow.
            mList.remove(getAdapterPosition());
            notifyDataSetChanged();
            mSwipeRevealLayout.close(true);
            listener.itemRemoved();
        }
    }

    public interface RemoveItemCallback{
        void itemRemoved();
    }
}
