/*
 * Connects ToppingsDialogFragment's recycler view, name text and quantity picker fields, plus its
 * close and add-to-cart handlers, to views in the inflated layout. Each lookup is by id and fails
 * with a message naming the field or method if the view is absent or has the wrong type. Each of
 * the two buttons gets a DebouncingOnClickListener that forwards to the fragment's handler. unbind
 * nulls the fields and detaches both listeners, and throws if it is called again.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.utils.views.number_picker.NumberPicker;

public class ToppingsDialogFragment_ViewBinding implements Unbinder {
  private ToppingsDialogFragment target;

  /**
   * Holds the close button so unbind can remove its listener.
   */
  private View view2131296343;

  /**
   * Holds the add-to-cart button for the same reason.
   */
  private View view2131296325;

  @UiThread
  public ToppingsDialogFragment_ViewBinding(final ToppingsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mToppingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_toppings, "field 'mToppingsRecyclerView'", RecyclerView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    // NumberPicker is the app's own view class, so the cast check is against that type.
    target.mQuantityPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mQuantityPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseButtonClicked'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked(p0);
      }
    });
    // The debounce on this button also keeps a quick double tap from adding the item to the order
    // twice.
    view = Utils.findRequiredView(source, R.id.button_add_to_cart, "method 'onAddToCartClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToppingsDialogFragment target = this.target;
    // target doubles as the "still bound" flag; after the first unbind it is null, and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToppingsRecyclerView = null;
    target.mNameTextView = null;
    target.mQuantityPicker = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
