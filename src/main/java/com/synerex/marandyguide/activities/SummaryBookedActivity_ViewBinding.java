/*
 * Binds SummaryBookedActivity's toolbar from the given root view into the activity's mToolbar
 * field, and unbind clears that field again, exactly once.
 */
package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class SummaryBookedActivity_ViewBinding implements Unbinder {
  private SummaryBookedActivity target;

  @UiThread
  public SummaryBookedActivity_ViewBinding(SummaryBookedActivity target) {
    // Uses the window's decor view as the search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryBookedActivity_ViewBinding(SummaryBookedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryBookedActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
