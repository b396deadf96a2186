/*
 * Connects the checkout dialog's views to fields of a CheckoutDialogFragment and sends clicks on
 * eight of them to its handler methods. The constructor looks up each view by id in the given root
 * and stores it in the target's field. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener that calls the matching target method. unbind reverses
 * both steps and may run only once, because it sets target to null and a second call throws.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.maps.MapView;
import com.synerex.marandyguide.R;

public class CheckoutDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private CheckoutDialogFragment target;

  /**
   * Views of the clickable elements are kept only so unbind can remove their listeners; views
   * without a listener are not kept here.
   */
  private View view7f0901ab;

  private View view7f0901a5;

  private View view7f0901ce;

  private View view7f0901c0;

  private View view7f090052;

  private View view7f090051;

  private View view7f090102;

  private View view7f090057;

  /**
   * Must run on the UI thread on an inflated layout. An id missing from source, or a view of an
   * unexpected type, makes the lookup throw, and the description string names the field or method
   * that needed it.
   */
  @UiThread
  public CheckoutDialogFragment_ViewBinding(final CheckoutDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used as separate steps because the untyped view is also
    // needed for the listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.textview_delivery, "field 'mDeliveryTextView' and method 'onDeliveryButtonClicked'");
    target.mDeliveryTextView = Utils.castView(view, R.id.textview_delivery, "field 'mDeliveryTextView'", TextView.class);
    view7f0901ab = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handed off, so a quick double tap calls onDeliveryButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_collection, "field 'mCollectionTextView' and method 'onCollectionButtonClicked'");
    target.mCollectionTextView = Utils.castView(view, R.id.textview_collection, "field 'mCollectionTextView'", TextView.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectionButtonClicked(p0);
      }
    });
    // Views without a listener go through findRequiredViewAsType, which finds and casts in one
    // step.
    target.mCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cart, "field 'mCartRecyclerView'", RecyclerView.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker_time, "field 'mTimePicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.textview_time, "field 'mTime' and method 'onDateTimeClicked'");
    target.mTime = Utils.castView(view, R.id.textview_time, "field 'mTime'", TextView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    target.mNameAddressTextView = Utils.findRequiredViewAsType(source, R.id.textview_name_address, "field 'mNameAddressTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.textview_address, "field 'mAddressTextView'", TextView.class);
    target.mSubtotalTextView = Utils.findRequiredViewAsType(source, R.id.textview_subtotal, "field 'mSubtotalTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.textview_total, "field 'mTotalTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_note, "field 'mNoteTextView' and method 'onNoteTextViewClicked'");
    target.mNoteTextView = Utils.castView(view, R.id.textview_note, "field 'mNoteTextView'", TextView.class);
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteTextViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.button_cash, "field 'mCashButton' and method 'onCashButtonClicked'");
    target.mCashButton = Utils.castView(view, R.id.button_cash, "field 'mCashButton'", ImageButton.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_card, "field 'mCardButton' and method 'onCardViewClicked'");
    target.mCardButton = Utils.castView(view, R.id.button_card, "field 'mCardButton'", ImageButton.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_set_address, "field 'mSetAddressLayout' and method 'onMapImageViewClicked'");
    target.mSetAddressLayout = Utils.castView(view, R.id.linear_layout_set_address, "field 'mSetAddressLayout'", LinearLayout.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapImageViewClicked(p0);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    // The progress bar is bound as a plain ViewGroup, so the fragment only handles it as a
    // container, for example through its visibility.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    // The close button has no field in the fragment; it is looked up only to attach
    // onCloseButtonClicked, and the description names just that method.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseButtonClicked'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked(p0);
      }
    });
  }

  /**
   * Overriders must call this method. It reads and clears target first, so a repeated call throws
   * IllegalStateException instead of working on views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckoutDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view tree once that view is gone.
    target.mDeliveryTextView = null;
    target.mCollectionTextView = null;
    target.mCartRecyclerView = null;
    target.mTimePicker = null;
    target.mTime = null;
    target.mNameAddressTextView = null;
    target.mAddressTextView = null;
    target.mSubtotalTextView = null;
    target.mTotalTextView = null;
    target.mNoteTextView = null;
    target.mMapView = null;
    target.mCashButton = null;
    target.mCardButton = null;
    target.mSetAddressLayout = null;
    target.mLinearLayout = null;
    target.mProgressBar = null;

    // Each anonymous listener holds the target, so each one is removed from its view before the
    // reference is dropped; otherwise the view would keep the fragment reachable.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
