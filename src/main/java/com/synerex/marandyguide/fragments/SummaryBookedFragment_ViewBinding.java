/*
 * Wires SummaryBookedFragment's eight text-view fields and its Thank you handler to views in the
 * inflated layout. The constructor looks up each required view by id and attaches a click listener
 * that forwards to onThankYouButtonClicked. The button itself is kept only here, not on the
 * fragment. SummaryBookedFragment keeps this object as its Unbinder and calls unbind() from
 * onDestroyView.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class SummaryBookedFragment_ViewBinding implements Unbinder {
  private SummaryBookedFragment target;

  private View mThankYouButtonView;

  @UiThread
  public SummaryBookedFragment_ViewBinding(final SummaryBookedFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the layout lacks that
    // id or the view is not a TextView.
    target.mPickLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_pick_location, "field 'mPickLocationTextView'", TextView.class);
    target.mDestLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_dest_location, "field 'mDestLocationTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'mDateTextView'", TextView.class);
    target.mVehicleTextView = Utils.findRequiredViewAsType(source, R.id.textview_vehicle, "field 'mVehicleTextView'", TextView.class);
    target.mExtrasTextView = Utils.findRequiredViewAsType(source, R.id.textview_extras, "field 'mExtrasTextView'", TextView.class);
    target.mEstimateTextView = Utils.findRequiredViewAsType(source, R.id.textview_estimate, "field 'mEstimateTextView'", TextView.class);
    target.mRefJobIdTextView = Utils.findRequiredViewAsType(source, R.id.textview_job, "field 'mRefJobIdTextView'", TextView.class);
    target.mEstimateTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_estimated_time, "field 'mEstimateTimeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_thank_you, "method 'onThankYouButtonClicked'");
    mThankYouButtonView = view;
    // Debouncing keeps a fast double tap from calling setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThankYouButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryBookedFragment target = this.target;
    // Guards against a second unbind(). target is nulled before the fields, so any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickLocationTextView = null;
    target.mDestLocationTextView = null;
    target.mDateTextView = null;
    target.mVehicleTextView = null;
    target.mExtrasTextView = null;
    target.mEstimateTextView = null;
    target.mRefJobIdTextView = null;
    target.mEstimateTimeTextView = null;

    // Detaching the listener drops its reference to the fragment, which it holds through target.
    mThankYouButtonView.setOnClickListener(null);
    mThankYouButtonView = null;
  }
}
