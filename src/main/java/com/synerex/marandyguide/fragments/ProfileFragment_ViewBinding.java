/*
 * Connects ProfileFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor looks up each required view by id, assigns the three fields, and
 * attaches a debouncing click listener to each of the three buttons that calls the matching
 * fragment method. The buttons are also kept in fields of this object so that unbind can later
 * detach their listeners. unbind can succeed only once, because it clears target first and throws
 * when target is already null.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state marks the binding as already
   * cleared.
   */
  private ProfileFragment target;

  /**
   * Holds the change-PIN button so unbind can remove its listener.
   */
  private View view2131296339;

  /**
   * Holds the add-home-location button so unbind can remove its listener.
   */
  private View view2131296324;

  /**
   * Holds the add-work-location button so unbind can remove its listener.
   */
  private View view2131296326;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the layout lacks this view
    // or it has a different type.
    target.mWorkRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view_work_locations, "field 'mWorkRecycler'", RecyclerView.class);
    target.mHomeRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view_home_locations, "field 'mHomeRecycler'", RecyclerView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'mUsername'", TextView.class);
    // The button is used only for its click, so it is looked up without a cast, and its
    // description names the handler method.
    view = Utils.findRequiredView(source, R.id.button_change_pin, "method 'onChangePinButtonClicked'");
    view2131296339 = view;
    // The listener captures the final target parameter, so it keeps a reference to the fragment
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePinButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_home_location, "method 'onAddHomeLocationButtonClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHomeLocationButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_work_location, "method 'onAddWorkLocationButtonClicked'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWorkLocationButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.mWorkRecycler = null;
    target.mHomeRecycler = null;
    target.mUsername = null;

    // Removing each listener drops the fragment reference that the anonymous listeners captured.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
