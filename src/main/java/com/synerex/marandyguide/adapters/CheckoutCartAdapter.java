/*
 * Shows the restaurant order lines of a checkout cart in a RecyclerView and lets the user delete a
 * line by tapping a remove view inside a swipe-to-reveal row. onBindViewHolder fills each row from
 * an OrderRestaurantModel: quantity, total price and name, plus size, crust and topping lines for
 * pizza orders. The adapter keeps the list object it was given, so a removal made in the holder
 * also changes the caller's list. The RemoveItemCallback is then told of the removal. setData
 * swaps in a new list and redraws every row.
 */
package com.synerex.marandyguide.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.OptionModel;
import com.synerex.marandyguide.models.OrderRestaurantModel;
import com.synerex.marandyguide.utils.AppUtils;

import java.util.List;

public class CheckoutCartAdapter extends RecyclerView.Adapter<CheckoutCartAdapter.MyViewHolder> {

    private List<OrderRestaurantModel> mList;
    private final ViewBinderHelper mViewBinderHelper;
    private RemoveItemCallback listener;

    public CheckoutCartAdapter(List<OrderRestaurantModel> list, RemoveItemCallback listener) {
        mList = list;
        // Configures the helper to keep at most one row revealed at a time.
        mViewBinderHelper = new ViewBinderHelper();
        mViewBinderHelper.setOpenOnlyOne(true);
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderRestaurantModel order = mList.get(position);
        // Quantity reads like "2 x". The price shown is the per-item total times the quantity,
        // prefixed with a pound sign.
        holder.mQuantityTextView.setText(String.format("%s x", order.getQuantity()));
        holder.mPriceTextView.setText(String.format("£%s", AppUtils.getFormatted(calculateFullItemPrice(order))));
        String itemName = String.format("%s - %s", order.getOption().getName(), order.getOption().getDescription());
        holder.mNameTextView.setText(itemName);

        // The extra lines appear only for the "Pizza" type, matched without regard to case. They
        // are hidden first, so a recycled row shows no earlier line's choices.
        holder.mSizeTextView.setVisibility(View.GONE);
        holder.mCrustTextView.setVisibility(View.GONE);
        holder.mToppingsTextView.setVisibility(View.GONE);
        if("Pizza".equalsIgnoreCase(order.getType())) {
            if(order.getSelectedSize() != null) {
                OptionModel size = order.getSelectedSize();
                String sizeOption = String.format("Size: %s(£%s)", size.getName(), AppUtils.getFormatted(size.getPrice()));
                holder.mSizeTextView.setVisibility(View.VISIBLE);
                holder.mSizeTextView.setText(sizeOption);
            }
            if(order.getSelectedCrust() != null) {
                OptionModel crust = order.getSelectedCrust();
                String crustOption = String.format("Crust: %s(£%s)", crust.getName(), AppUtils.getFormatted(crust.getPrice()));
                holder.mCrustTextView.setVisibility(View.VISIBLE);
                holder.mCrustTextView.setText(crustOption);
            }
            if(order.getSelectedToppings() != null) {
                StringBuilder toppingsOption = new StringBuilder();
                toppingsOption.append("Toppings: ");
                // Each selected entry is an index into getToppings(), not a topping itself. An
                // index past the end of that list throws IndexOutOfBoundsException.
                for(int toppingIndex : order.getSelectedToppings()) {
                    OptionModel topping = order.getToppings().get(toppingIndex);
                    toppingsOption.append(String.format("%s(£%s), ", topping.getName(), AppUtils.getFormatted(topping.getPrice())));
                }
                // The two deletions strip the trailing ", " the loop leaves, so toppings A and B
                // read "Toppings: A(£x), B(£y)". With an empty selection they strip ": " instead,
                // leaving "Toppings".
                toppingsOption = toppingsOption.deleteCharAt(toppingsOption.length() - 1);
                toppingsOption = toppingsOption.deleteCharAt(toppingsOption.length() - 1);
                holder.mToppingsTextView.setVisibility(View.VISIBLE);
                holder.mToppingsTextView.setText(toppingsOption);
            }
        }
    }

    /**
     * Multiplies the order's per-item total by its quantity and returns the product as a string
     * for AppUtils.getFormatted. A total of 2.5 and a quantity of 3 give "7.5". If the total is
     * held as text, it must parse as a number, or Double.valueOf throws NumberFormatException.
     */
    private String calculateFullItemPrice(OrderRestaurantModel order) {
        return String.valueOf(Double.valueOf(order.getTotalPrice()) * order.getQuantity());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference, not its contents, and redraws all rows. Later removals act on
     * this new list.
     */
    public void setData(List<OrderRestaurantModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Not static, because its click handler reaches the adapter's mList and listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout mSwipeRevealLayout;
        @BindView(R.id.textview_name)
        TextView mNameTextView;
        @BindView(R.id.textview_quantity)
        TextView mQuantityTextView;
        @BindView(R.id.textview_price)
        TextView mPriceTextView;
        @BindView(R.id.textview_size)
        TextView mSizeTextView;
        @BindView(R.id.textview_crust)
        TextView mCrustTextView;
        @BindView(R.id.textview_toppings)
        TextView mToppingsTextView;
        @BindView(R.id.linear_layout)
        LinearLayout mLinearLayout;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.textview_remove)
        void onRemoveButtonClicked(View view) {
            // The row's current adapter position picks the entry to take out of the shared list.
            // The full refresh then rebinds every row, and the revealed row closes with animation.
            // The callback runs last, so it sees the shortened list.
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
