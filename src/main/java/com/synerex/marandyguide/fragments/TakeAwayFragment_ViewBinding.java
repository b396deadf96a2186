/*
 * Connects the take-away layout to TakeAwayFragment. The constructor looks up each bound view by
 * id, stores it in the fragment's field, and sends the clicks of the two buttons to
 * onViewBasketButtonClicked and onAddButtonClicked. unbind undoes this by clearing the fields and
 * the listeners, and it may run only once per binding.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;

public class TakeAwayFragment_ViewBinding implements Unbinder {
  private TakeAwayFragment target;

  /**
   * The add button, kept so unbind can remove its click listener.
   */
  private View view2131296322;

  /**
   * The basket button, kept so unbind can remove its click listener.
   */
  private View view2131296376;

  @UiThread
  public TakeAwayFragment_ViewBinding(final TakeAwayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.mItemNameWheel = Utils.findRequiredViewAsType(source, R.id.wheelpicker_item_name, "field 'mItemNameWheel'", WheelPicker.class);
    target.mItemSpecificWheel = Utils.findRequiredViewAsType(source, R.id.wheelpicker_item_specific, "field 'mItemSpecificWheel'", WheelPicker.class);
    target.mItemPriceWheel = Utils.findRequiredViewAsType(source, R.id.wheelpicker_item_price, "field 'mItemPriceWheel'", WheelPicker.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'mTotalPriceTextView'", TextView.class);
    // The basket button is both a field and a click target, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.button_view_basket, "field 'mViewBasketButton' and method 'onViewBasketButtonClicked'");
    target.mViewBasketButton = Utils.castView(view, R.id.button_view_basket, "field 'mViewBasketButton'", FrameLayout.class);
    view2131296376 = view;
    // Clicks go through ButterKnife's debouncing listener, which filters out rapid repeat clicks
    // before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBasketButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'onAddButtonClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAwayFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree that is going away.
    target.mItemNameWheel = null;
    target.mItemSpecificWheel = null;
    target.mItemPriceWheel = null;
    target.mProgressBar = null;
    target.mTotalPriceTextView = null;
    target.mViewBasketButton = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
