/*
 * Binds five views of the no-location checkout layout to CheckoutNoLocationDialogFragment and
 * sends clicks on the card and close buttons to its handlers through debouncing listeners. The
 * constructor must run before the fragment touches those fields. unbind clears the five fields and
 * both listeners, and it throws if called a second time.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class CheckoutNoLocationDialogFragment_ViewBinding implements Unbinder {
  private CheckoutNoLocationDialogFragment target;

  /**
   * Kept only so unbind can remove the card button's listener.
   */
  private View view7f090051;

  private View view7f090057;

  @UiThread
  public CheckoutNoLocationDialogFragment_ViewBinding(
      final CheckoutNoLocationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mSubtotalTextView = Utils.findRequiredViewAsType(source, R.id.textview_subtotal, "field 'mSubtotalTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.textview_total, "field 'mTotalTextView'", TextView.class);
    // The card button needs both the typed field and the untyped view for its listener, so the
    // lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.button_card, "field 'mCardButton' and method 'onCardViewClicked'");
    target.mCardButton = Utils.castView(view, R.id.button_card, "field 'mCardButton'", ImageButton.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    target.mCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cart, "field 'mCartRecyclerView'", RecyclerView.class);
    // The close button is looked up only for its listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseButtonClicked'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutNoLocationDialogFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of working on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtotalTextView = null;
    target.mTotalTextView = null;
    target.mCardButton = null;
    target.mProgressBar = null;
    target.mCartRecyclerView = null;

    // Each listener holds the fragment as its target, so each one is detached before its view
    // reference is dropped.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
