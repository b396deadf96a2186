/*
 * Fills BuyingSellingCharityAdapter.MyViewHolder's fields from a row view and clears them again in
 * unbind. Four of the views are required, and the lookup throws if one is absent. The price view
 * is optional, which matches its @Nullable field and the null check in bind.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class BuyingSellingCharityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuyingSellingCharityAdapter.MyViewHolder target;

  @UiThread
  public BuyingSellingCharityAdapter$MyViewHolder_ViewBinding(BuyingSellingCharityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mImageView'", ImageView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'mTypeTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'mStatusTextView'", TextView.class);
    // An optional lookup returns null instead of throwing when the inflated row layout has no
    // price view.
    target.mPriceTextView = Utils.findOptionalViewAsType(source, R.id.textview_price, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingSellingCharityAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTypeTextView = null;
    target.mNameTextView = null;
    target.mStatusTextView = null;
    target.mPriceTextView = null;
  }
}
