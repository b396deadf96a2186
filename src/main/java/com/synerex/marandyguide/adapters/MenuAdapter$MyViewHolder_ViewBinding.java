/*
 * Fills the two view fields of a MenuAdapter.MyViewHolder from its row view, then clears them on
 * unbind. ButterKnife.bind in the holder's constructor creates this object, and all lookups happen
 * once, at construction.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class MenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MyViewHolder target;

  @UiThread
  public MenuAdapter$MyViewHolder_ViewBinding(MenuAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another
    // class. The quoted field name is used in that error message.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mBackgroundImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.MyViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mNameTextView = null;
  }
}
