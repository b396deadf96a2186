/*
 * Connects one cart row's views to the fields of CheckoutCartAdapter.MyViewHolder and sends taps
 * on the remove view to the holder's onRemoveButtonClicked. The constructor looks up each view by
 * id in source. If a view is missing or has the wrong type, the lookup fails with the quoted field
 * or method name in its message. unbind reverses every step. The constructor must run first, and
 * unbind may run only once.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.synerex.marandyguide.R;

public class CheckoutCartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckoutCartAdapter.MyViewHolder target;

  /**
   * Holds the remove view so that unbind can take its click listener off after the holder's fields
   * are cleared.
   */
  private View view2131296712;

  @UiThread
  public CheckoutCartAdapter$MyViewHolder_ViewBinding(final CheckoutCartAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mQuantityTextView = Utils.findRequiredViewAsType(source, R.id.textview_quantity, "field 'mQuantityTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'mPriceTextView'", TextView.class);
    target.mSizeTextView = Utils.findRequiredViewAsType(source, R.id.textview_size, "field 'mSizeTextView'", TextView.class);
    target.mCrustTextView = Utils.findRequiredViewAsType(source, R.id.textview_crust, "field 'mCrustTextView'", TextView.class);
    target.mToppingsTextView = Utils.findRequiredViewAsType(source, R.id.textview_toppings, "field 'mToppingsTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_remove, "method 'onRemoveButtonClicked'");
    view2131296712 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its queued re-enable step. A quick double tap therefore calls the remove handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutCartAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran. Because target is cleared before anything else, a
    // second call fails here and never touches stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRevealLayout = null;
    target.mNameTextView = null;
    target.mQuantityTextView = null;
    target.mPriceTextView = null;
    target.mSizeTextView = null;
    target.mCrustTextView = null;
    target.mToppingsTextView = null;
    target.mLinearLayout = null;

    // Clearing the listener stops the view from holding the anonymous listener, which in turn
    // holds the holder.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
