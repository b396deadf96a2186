/*
 * Connects a SummaryRateFragment to its layout: the constructor looks up twelve required views by
 * id into the fragment's fields and routes debounced rate button clicks to onRateButtonClicked,
 * and unbind() clears those fields and that listener. unbind() may run once per binding; a second
 * call throws IllegalStateException.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class SummaryRateFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which marks the binding as spent.
   */
  private SummaryRateFragment target;

  /**
   * Kept only so unbind() can remove the rate button's click listener.
   */
  private View view2131296366;

  @UiThread
  public SummaryRateFragment_ViewBinding(final SummaryRateFragment target, View source) {
    this.target = target;

    View view;
    // The rate button is looked up once and used both as mRateButton and as the click source; a
    // missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.button_rate, "field 'mRateButton' and method 'onRateButtonClicked'");
    target.mRateButton = Utils.castView(view, R.id.button_rate, "field 'mRateButton'", Button.class);
    view2131296366 = view;
    // Repeat taps arriving before the pending click is handled are dropped before reaching
    // onRateButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateButtonClicked(p0);
      }
    });
    target.mPickLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_pick_location, "field 'mPickLocationTextView'", TextView.class);
    target.mDestLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_dest_location, "field 'mDestLocationTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'mDateTextView'", TextView.class);
    target.mVehicleTextView = Utils.findRequiredViewAsType(source, R.id.textview_vehicle, "field 'mVehicleTextView'", TextView.class);
    target.mExtrasTextView = Utils.findRequiredViewAsType(source, R.id.textview_extras, "field 'mExtrasTextView'", TextView.class);
    target.mEstimateTextView = Utils.findRequiredViewAsType(source, R.id.textview_estimate, "field 'mEstimateTextView'", TextView.class);
    target.mRefJobIdTextView = Utils.findRequiredViewAsType(source, R.id.textview_job, "field 'mRefJobIdTextView'", TextView.class);
    // The remaining views are bound as fields only; the rating bar's change listener is attached
    // by the fragment itself.
    target.mDriverRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_driver, "field 'mDriverRatingBar'", RatingBar.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_comments, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mHelpSectionLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_2, "field 'mHelpSectionLayout'", ViewGroup.class);
    target.mRateSectionLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_3, "field 'mRateSectionLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryRateFragment target = this.target;
    // Guards against a second unbind() on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released; fragment code reading them
    // afterwards sees null.
    target.mRateButton = null;
    target.mPickLocationTextView = null;
    target.mDestLocationTextView = null;
    target.mDateTextView = null;
    target.mVehicleTextView = null;
    target.mExtrasTextView = null;
    target.mEstimateTextView = null;
    target.mRefJobIdTextView = null;
    target.mDriverRatingBar = null;
    target.mCommentsRecyclerView = null;
    target.mHelpSectionLayout = null;
    target.mRateSectionLayout = null;

    // Removing the listener cuts the path from the button back to the fragment through the
    // anonymous listener.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
