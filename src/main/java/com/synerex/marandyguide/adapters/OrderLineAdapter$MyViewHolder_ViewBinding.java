/*
 * Fills the eight view fields of an OrderLineAdapter.MyViewHolder from an
 * item_restaurant_order_line row, then clears them on unbind. ButterKnife.bind in the holder's
 * constructor creates this object, and the lookups are done once, when the holder is built. After
 * unbind, the holder keeps no references to its views. A second unbind throws because target has
 * already been nulled.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderLineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderLineAdapter.MyViewHolder target;

  @UiThread
  public OrderLineAdapter$MyViewHolder_ViewBinding(OrderLineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mBackgroundImageView'", ImageView.class);
    // The logo and type views must be CircleImageView instances in the layout. Otherwise
    // findRequiredViewAsType throws, naming the field in its message.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_logo, "field 'mLogoImageView'", CircleImageView.class);
    target.mTypeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_type, "field 'mTypeImageView'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.textview_address, "field 'mAddressTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_distance, "field 'mDistanceTextView'", TextView.class);
    target.mCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.textview_currency, "field 'mCurrencyTextView'", TextView.class);
    // Every id here is required, so a layout that drops any one of these views fails at holder
    // creation rather than at bind time.
    target.mRestaurantRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_restaurant, "field 'mRestaurantRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the cleanup that follows runs only on the first
    // call.
    this.target = null;

    target.mBackgroundImageView = null;
    target.mLogoImageView = null;
    target.mTypeImageView = null;
    target.mNameTextView = null;
    target.mAddressTextView = null;
    target.mDistanceTextView = null;
    target.mCurrencyTextView = null;
    target.mRestaurantRatingBar = null;
  }
}
