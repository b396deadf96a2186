/*
 * Assigns the name and price views of a SingleOptionViewHolder from its row by id and detaches
 * them on unbind.
 */
package com.synerex.marandyguide.adapters.expand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class SingleOptionViewHolder_ViewBinding implements Unbinder {
  private SingleOptionViewHolder target;

  /**
   * Both ids are required: a missing view, or one of another class, makes construction throw with
   * the field named.
   */
  @UiThread
  public SingleOptionViewHolder_ViewBinding(SingleOptionViewHolder target, View source) {
    this.target = target;

    target.mNameCheckTextView = Utils.findRequiredViewAsType(source, R.id.check_textview_text, "field 'mNameCheckTextView'", CheckedTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'mPriceTextView'", TextView.class);
  }

  /**
   * Drops the holder's view references so the row's views are no longer reachable through it;
   * calling this twice throws.
   */
  @Override
  @CallSuper public void unbind() {
    SingleOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameCheckTextView = null;
    target.mPriceTextView = null;
  }
}
