/*
 * Connects PickLocationFragment's annotated view fields and click handlers to an inflated layout
 * and undoes that on unbind. The constructor looks up each required view, casting where a field
 * has a specific type, and fails if one is absent. Each clickable view is also kept in its own
 * view field so unbind can remove its listener. The marker image is both a field and a click
 * target; it and the info-dialog layout both call onMarkerClicked.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class PickLocationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PickLocationFragment target;

  /**
   * The five view fields hold the clickable views only so their listeners can be removed in
   * unbind.
   */
  private View view2131296487;

  private View view2131296510;

  private View view2131296357;

  private View view2131296367;

  private View view2131296377;

  @UiThread
  public PickLocationFragment_ViewBinding(final PickLocationFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mCurrentAddressEditText = Utils.findRequiredViewAsType(source, R.id.autotextview_current_address, "field 'mCurrentAddressEditText'", AutoCompleteTextView.class);
    target.mHomeWorkLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_home_work, "field 'mHomeWorkLinearLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view is cast separately
    // below.
    view = Utils.findRequiredView(source, R.id.imageview_marker, "field 'mMarkerImageView' and method 'onMarkerClicked'");
    target.mMarkerImageView = Utils.castView(view, R.id.imageview_marker, "field 'mMarkerImageView'", ImageView.class);
    view2131296487 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerClicked(p0);
      }
    });
    target.mPinTextView = Utils.findRequiredViewAsType(source, R.id.textview_pin, "field 'mPinTextView'", TextView.class);
    target.mRecentLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_recent_location, "field 'mRecentLocationTextView'", TextView.class);
    target.mHomeLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_home_location, "field 'mHomeLocationTextView'", TextView.class);
    target.mWorkLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_work_location, "field 'mWorkLocationTextView'", TextView.class);
    // The info-dialog layout has no field, only a click handler, which opens the same
    // street-number dialog as the marker.
    view = Utils.findRequiredView(source, R.id.linear_layout_info_dialog, "method 'onMarkerClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recent, "method 'onRecentButtonClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_work, "method 'onWorkButtonClicked'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickLocationFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment stops holding views after unbind.
    target.mCurrentAddressEditText = null;
    target.mHomeWorkLinearLayout = null;
    target.mMarkerImageView = null;
    target.mPinTextView = null;
    target.mRecentLocationTextView = null;
    target.mHomeLocationTextView = null;
    target.mWorkLocationTextView = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach the
    // fragment.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
