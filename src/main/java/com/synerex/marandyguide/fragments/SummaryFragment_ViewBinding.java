/*
 * Connects a SummaryFragment to the views of an inflated layout. The constructor looks up each
 * required view by id, stores it in a fragment field and attaches debounced click listeners that
 * forward to the fragment's handler methods; unbind() undoes both. Each view that gets a listener
 * is also kept in one of the view fields here so unbind() can detach it. The constructor runs on
 * the UI thread before any handler can fire, and unbind() may be called once; a second call
 * throws.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;

public class SummaryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; it becomes null after unbind(), and that null is how a repeated
   * unbind() is detected.
   */
  private SummaryFragment target;

  /**
   * Each of these view fields holds a view that got a click listener and exists only so unbind()
   * can remove it; views bound without a listener need no such field.
   */
  private View view2131296346;

  private View view2131296666;

  private View view2131296668;

  private View view2131296370;

  private View view2131296338;

  private View view2131296353;

  private View view2131296337;

  @UiThread
  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error; a view used both as a field and as a click source is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.button_date, "field 'mDateButton' and method 'onDateButtonClicked'");
    target.mDateButton = Utils.castView(view, R.id.button_date, "field 'mDateButton'", TextView.class);
    view2131296346 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // finished the pending one, so a quick double tap reaches onDateButtonClicked once, with the
    // tapped view passed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateButtonClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, and a view of the wrong class fails
    // with an error naming the field.
    target.mWheelDate = Utils.findRequiredViewAsType(source, R.id.wheelpicker_date, "field 'mWheelDate'", WheelPicker.class);
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheelpicker_hour, "field 'mWheelHour'", WheelPicker.class);
    target.mWheelMinutes = Utils.findRequiredViewAsType(source, R.id.wheelpicker_minutes, "field 'mWheelMinutes'", WheelPicker.class);
    // mDatePickerLayout is taken as a plain View, so no cast is made.
    target.mDatePickerLayout = Utils.findRequiredView(source, R.id.layout_date_picker, "field 'mDatePickerLayout'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    target.mEstimateTextView = Utils.findRequiredViewAsType(source, R.id.textview_estimate, "field 'mEstimateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textveiw_dest_location, "field 'mDestLocationTextView' and method 'onDestLocationClicked'");
    target.mDestLocationTextView = Utils.castView(view, R.id.textveiw_dest_location, "field 'mDestLocationTextView'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestLocationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textveiw_pick_location, "field 'mPickLocationTextView' and method 'onPickLocationClicked'");
    target.mPickLocationTextView = Utils.castView(view, R.id.textveiw_pick_location, "field 'mPickLocationTextView'", TextView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickLocationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_select_car, "field 'mSelectCarTextView' and method 'onSelectCarButtonClicked'");
    target.mSelectCarTextView = Utils.castView(view, R.id.button_select_car, "field 'mSelectCarTextView'", TextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCarButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cash, "field 'mCashButton' and method 'onCashButtonClicked'");
    target.mCashButton = Utils.castView(view, R.id.button_cash, "field 'mCashButton'", ImageButton.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashButtonClicked(p0);
      }
    });
    target.mWalletButtonHolder = Utils.findRequiredViewAsType(source, R.id.wallet_button_holder, "field 'mWalletButtonHolder'", LinearLayout.class);
    // button_extras and button_card are bound only for clicks; the fragment has no field for them,
    // so these view fields are the binding's only references to them.
    view = Utils.findRequiredView(source, R.id.button_extras, "method 'onExtrasButtonClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_card, "method 'onCardButtonClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first drops the binding's own hold on the fragment.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on; fragment code reading these fields afterwards sees null.
    target.mDateButton = null;
    target.mWheelDate = null;
    target.mWheelHour = null;
    target.mWheelMinutes = null;
    target.mDatePickerLayout = null;
    target.mProgressBar = null;
    target.mEstimateTextView = null;
    target.mDestLocationTextView = null;
    target.mPickLocationTextView = null;
    target.mSelectCarTextView = null;
    target.mCashButton = null;
    target.mWalletButtonHolder = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
