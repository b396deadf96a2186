/*
 * Wires the views of a location screen layout into a LocationFragment. The constructor looks up
 * each required view in the inflated source, stores it in the fragment's fields, and attaches
 * click listeners that forward to the fragment's handlers. The views that carry listeners are also
 * kept here so that unbind can detach those listeners later. Construction is marked for the UI
 * thread and runs after the layout exists; unbind works once, and a second call throws.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class LocationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LocationFragment target;

  /**
   * Kept only so unbind can remove its listener; the home, recent, work and info dialog views
   * below are kept for the same reason and, unlike the marker, are not stored in the fragment.
   */
  private View markerView;

  private View homeButtonView;

  private View recentButtonView;

  private View workButtonView;

  private View infoDialogView;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout or the view has the wrong
    // type, using the quoted description in the message, so a layout change fails here rather than
    // later as a null field.
    target.mCurrentAddressEditText = Utils.findRequiredViewAsType(source, R.id.autotextview_current_address, "field 'mCurrentAddressEditText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_marker, "field 'mMarkerImageView' and method 'onMarkerClicked'");
    target.mMarkerImageView = Utils.castView(view, R.id.imageview_marker, "field 'mMarkerImageView'", ImageView.class);
    markerView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a burst
    // of taps does not reach the handler each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerClicked(p0);
      }
    });
    target.mPinTextView = Utils.findRequiredViewAsType(source, R.id.textview_pin, "field 'mPinTextView'", TextView.class);
    target.mDurationInfoTextView = Utils.findRequiredViewAsType(source, R.id.textview_duration, "field 'mDurationInfoTextView'", TextView.class);
    target.mRecentLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_recent_location, "field 'mRecentLocationTextView'", TextView.class);
    target.mHomeLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_home_location, "field 'mHomeLocationTextView'", TextView.class);
    target.mWorkLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_work_location, "field 'mWorkLocationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recent, "method 'onRecentButtonClicked'");
    recentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_work, "method 'onWorkButtonClicked'");
    workButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkButtonClicked(p0);
      }
    });
    // Tapping the info dialog area reuses the marker handler, so both views call onMarkerClicked
    // with the tapped view as argument.
    view = Utils.findRequiredView(source, R.id.linear_layout_info_dialog, "method 'onMarkerClicked'");
    infoDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture the fragment, so clearing both the fields and the listeners
    // removes every reference between the bound views and the fragment.
    target.mCurrentAddressEditText = null;
    target.mMarkerImageView = null;
    target.mPinTextView = null;
    target.mDurationInfoTextView = null;
    target.mRecentLocationTextView = null;
    target.mHomeLocationTextView = null;
    target.mWorkLocationTextView = null;

    markerView.setOnClickListener(null);
    markerView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    recentButtonView.setOnClickListener(null);
    recentButtonView = null;
    workButtonView.setOnClickListener(null);
    workButtonView = null;
    infoDialogView.setOnClickListener(null);
    infoDialogView = null;
  }
}
