/*
 * Connects UploadOptionsDialogFragment's camera, gallery and cancel buttons to both their fields
 * and their click handlers. Each button is looked up once by id, cast to Button for its field,
 * kept in a View field, and given a DebouncingOnClickListener that forwards to the matching
 * handler. unbind nulls the three fields, detaches the three listeners and clears the kept views.
 * It may be called only once.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class UploadOptionsDialogFragment_ViewBinding implements Unbinder {
  private UploadOptionsDialogFragment target;

  /**
   * The camera button is kept so unbind can detach its listener.
   */
  private View view2131296335;

  private View view2131296356;

  private View view2131296336;

  @UiThread
  public UploadOptionsDialogFragment_ViewBinding(final UploadOptionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every use
    // that needed this id.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'mCameraBtn' and method 'onCameraButtonClicked'");
    // castView throws if the found view is not a Button, so the field and the listener share one
    // checked view.
    target.mCameraBtn = Utils.castView(view, R.id.button_camera, "field 'mCameraBtn'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gallery, "field 'mGalleryBtn' and method 'onGalleryButtonClicked'");
    target.mGalleryBtn = Utils.castView(view, R.id.button_gallery, "field 'mGalleryBtn'", Button.class);
    view2131296356 = view;
    // The debounce keeps a double tap from starting two permission checks or two launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mCancelBtn' and method 'onCancelButtonClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.button_cancel, "field 'mCancelBtn'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOptionsDialogFragment target = this.target;
    // A second call finds target null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraBtn = null;
    target.mGalleryBtn = null;
    target.mCancelBtn = null;

    // The listeners are removed as well as the fields nulled, so the buttons no longer hold a
    // reference to the fragment.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
