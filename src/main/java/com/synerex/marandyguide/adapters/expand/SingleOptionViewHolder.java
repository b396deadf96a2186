/*
 * Child row with a checkable name and a price, built the same way as MultipleOptionViewHolder.
 * Whether only one child may be checked is decided by CustomCheckExpandableGroup, not here.
 */
package com.synerex.marandyguide.adapters.expand;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public class SingleOptionViewHolder extends CheckableChildViewHolder {
    @BindView(R.id.check_textview_text)
    CheckedTextView mNameCheckTextView;
    @BindView(R.id.textview_price)
    TextView mPriceTextView;

    public SingleOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the name view, so its check mark shows the child's checked state.
     */
    @Override
    public Checkable getCheckable() {
        return mNameCheckTextView;
    }

    /**
     * Sets only the label; the checked state stays with the checkable.
     */
    public void setText(String name) {
        mNameCheckTextView.setText(name);
    }

    public void setPrice(String price) {
        mPriceTextView.setText(price);
    }

}
