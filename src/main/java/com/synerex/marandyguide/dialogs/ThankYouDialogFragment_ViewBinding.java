/*
 * Connects ThankYouDialogFragment's three view fields and two click handlers to views in its
 * inflated layout, and takes that connection apart again. The constructor looks up each view by id
 * and fails fast if one is missing or has the wrong type. It then wraps each button click in a
 * DebouncingOnClickListener that calls the fragment's handler. unbind clears the fields and
 * listeners and can be called only once.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ThankYouDialogFragment_ViewBinding implements Unbinder {
  private ThankYouDialogFragment target;

  /**
   * Keeps the home button so unbind can detach its listener later.
   */
  private View view2131296357;

  /**
   * Keeps the order button for the same reason.
   */
  private View view2131296363;

  @UiThread
  public ThankYouDialogFragment_ViewBinding(final ThankYouDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout; the message names the field
    // that required it.
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_order, "field 'mOrderLayout'", LinearLayout.class);
    target.mWhyNotTextView = Utils.findRequiredViewAsType(source, R.id.textview_why_not_order, "field 'mWhyNotTextView'", TextView.class);
    target.mOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_order_number, "field 'mOrderNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    view2131296357 = view;
    // The debouncing listener drops further taps until the current click has been handled, so the
    // handler cannot run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_order, "method 'onOrderButtonClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankYouDialogFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderLayout = null;
    target.mWhyNotTextView = null;
    target.mOrderNumberTextView = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
