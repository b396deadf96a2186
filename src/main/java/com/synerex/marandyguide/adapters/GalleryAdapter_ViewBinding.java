/*
 * Attaches the required image view found in the source view to a GalleryAdapter's imageView field,
 * and clears that field again on unbind.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class GalleryAdapter_ViewBinding implements Unbinder {
  private GalleryAdapter target;

  @UiThread
  public GalleryAdapter_ViewBinding(GalleryAdapter target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter target = this.target;
    // Nulling target below makes any repeat unbind throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
