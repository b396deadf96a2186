/*
 * Hooks a JobCommentsAdapter.MyViewHolder to its row layout. The constructor finds the required
 * comment text view by id and sets it on the holder, and unbind sets it back to null.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class JobCommentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JobCommentsAdapter.MyViewHolder target;

  @UiThread
  public JobCommentsAdapter$MyViewHolder_ViewBinding(JobCommentsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mCommentTextView = Utils.findRequiredViewAsType(source, R.id.textview_comment, "field 'mCommentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobCommentsAdapter.MyViewHolder target = this.target;
    // Target is cleared just after this check, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentTextView = null;
  }
}
