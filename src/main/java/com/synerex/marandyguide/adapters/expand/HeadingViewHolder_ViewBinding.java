/*
 * Connects a HeadingViewHolder to its four views by id and later releases them. A binding may be
 * unbound only once.
 */
package com.synerex.marandyguide.adapters.expand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class HeadingViewHolder_ViewBinding implements Unbinder {
  private HeadingViewHolder target;

  /**
   * Each lookup throws at once if the id is absent under source or the view is of another class.
   * The message names the field, so a layout change fails here rather than as a later null field.
   */
  @UiThread
  public HeadingViewHolder_ViewBinding(HeadingViewHolder target, View source) {
    this.target = target;

    target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.textview_heading, "field 'mHeadingTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.textview_heading_status, "field 'mStatusTextView'", TextView.class);
    target.mEachTextView = Utils.findRequiredViewAsType(source, R.id.textview_heading_each, "field 'mEachTextView'", TextView.class);
    target.mCheckImageView = Utils.findRequiredViewAsType(source, R.id.imageview_checked, "field 'mCheckImageView'", ImageView.class);
  }

  /**
   * Clears this.target before nulling the holder's fields, so a second call finds null and throws
   * instead of clearing nothing.
   */
  @Override
  @CallSuper public void unbind() {
    HeadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadingTextView = null;
    target.mStatusTextView = null;
    target.mEachTextView = null;
    target.mCheckImageView = null;
  }
}
