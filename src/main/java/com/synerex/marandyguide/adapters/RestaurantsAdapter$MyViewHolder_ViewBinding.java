/*
 * Fills the eight view fields of a RestaurantsAdapter.MyViewHolder from an
 * item_restaurant_order_line row, then clears them on unbind. ButterKnife.bind in the holder's
 * constructor creates this object, and each view is looked up once by id when the holder is built.
 * unbind drops the holder's view references and may be called only once, because a second call
 * throws.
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

public class RestaurantsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RestaurantsAdapter.MyViewHolder target;

  @UiThread
  public RestaurantsAdapter$MyViewHolder_ViewBinding(RestaurantsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mBackgroundImageView'", ImageView.class);
    // The logo and type ids must refer to CircleImageView views in the layout. A missing view or
    // one of another class throws here, with the field name in the message.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_logo, "field 'mLogoImageView'", CircleImageView.class);
    target.mTypeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_type, "field 'mTypeImageView'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.textview_address, "field 'mAddressTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_distance, "field 'mDistanceTextView'", TextView.class);
    target.mCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.textview_currency, "field 'mCurrencyTextView'", TextView.class);
    // The rating bar must be present too. Every lookup is required, so a layout missing any one of
    // these ids fails as soon as a holder is created.
    target.mRestaurantRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_restaurant, "field 'mRestaurantRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so only the first unbind reaches the field cleanup below.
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
