/*
 * Connects HomeWorkLocationsDialogFragment to its layout. The locations list and the no-items text
 * are looked up in source and stored on the fragment, and emptyOne clicks reach onEmptyOneClicked
 * through a listener that filters rapid repeat taps. unbind clears both fields and the listener,
 * and throws on a second call.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class HomeWorkLocationsDialogFragment_ViewBinding implements Unbinder {
  private HomeWorkLocationsDialogFragment target;

  /**
   * Kept so that unbind can remove the listener from the emptyOne view.
   */
  private View view2131296435;

  @UiThread
  public HomeWorkLocationsDialogFragment_ViewBinding(
      final HomeWorkLocationsDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's class, so changing either view's type in the layout makes
    // binding fail here.
    target.mLocationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_locations, "field 'mLocationsRecyclerView'", RecyclerView.class);
    target.mNoLocationsTextView = Utils.findRequiredViewAsType(source, R.id.textview_no_items, "field 'mNoLocationsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emptyOne, "method 'onEmptyOneClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyOneClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkLocationsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationsRecyclerView = null;
    target.mNoLocationsTextView = null;

    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
