/*
 * Connects a FilterAdapter.MyViewHolder to the views in its item layout. The constructor finds the
 * required comment text view and assigns it to the holder, and unbind drops that reference again.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class FilterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.MyViewHolder target;

  @UiThread
  public FilterAdapter$MyViewHolder_ViewBinding(FilterAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mCommentTextView = Utils.findRequiredViewAsType(source, R.id.textview_comment, "field 'mCommentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.MyViewHolder target = this.target;
    // Target is nulled just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentTextView = null;
  }
}
