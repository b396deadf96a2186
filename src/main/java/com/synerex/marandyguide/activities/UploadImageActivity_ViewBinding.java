/*
 * Connects UploadImageActivity's toolbar, recycler view and save button to the views under a root
 * view, and throws if any of them is missing. Clicks on the save button go to onSaveButtonClicked
 * through a debouncing listener. unbind reverses all of this.
 */
package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  private UploadImageActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the save button.
   */
  private View view2131296344;

  @UiThread
  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUploadRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_upload, "field 'mUploadRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the same view gets cast and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.button_confirm_reset, "field 'mSaveBtn' and method 'onSaveButtonClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.button_confirm_reset, "field 'mSaveBtn'", TextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUploadRecyclerView = null;
    target.mSaveBtn = null;

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
