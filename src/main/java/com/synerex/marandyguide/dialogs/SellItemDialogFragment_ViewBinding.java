/*
 * Binds SellItemDialogFragment's order-number TextView and sends taps on the home and list buttons
 * to its handlers through debouncing listeners. The two button views are kept so that unbind can
 * remove their listeners. unbind also clears the field, and it throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class SellItemDialogFragment_ViewBinding implements Unbinder {
  private SellItemDialogFragment target;

  private View view2131296357;

  private View view2131296360;

  @UiThread
  public SellItemDialogFragment_ViewBinding(final SellItemDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view or the view is not a TextView, naming the field in the
    // message.
    target.mOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_order_number, "field 'mOrderNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_my_list, "method 'onMyListButtonClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyListButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellItemDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumberTextView = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbinding.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
