/*
 * Fills CharityProductsAdapter.MyViewHolder's name, category, distance and background views from a
 * row view and nulls them again in unbind. All four are required, and the lookup throws if any is
 * missing from the inflated item_charity_product layout.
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

public class CharityProductsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CharityProductsAdapter.MyViewHolder target;

  @UiThread
  public CharityProductsAdapter$MyViewHolder_ViewBinding(CharityProductsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the given type. The quoted text
    // names the field in the error message.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameView'", TextView.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.textview_category, "field 'mCategoryTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_distance, "field 'mDistanceTextView'", TextView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityProductsAdapter.MyViewHolder target = this.target;
    // Guards against unbinding twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mCategoryTextView = null;
    target.mDistanceTextView = null;
    target.mBackgroundImageView = null;
  }
}
