/*
 * Connects NoteDialogFragment to its layout. The edittext_extras view is stored in mNoteEditText,
 * and done-button clicks reach onDoneButtonClicked through a listener that filters rapid repeat
 * taps. unbind clears the field and the listener, and throws if it runs a second time.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class NoteDialogFragment_ViewBinding implements Unbinder {
  private NoteDialogFragment target;

  /**
   * Kept so that unbind can detach the done button's listener.
   */
  private View view2131296348;

  @UiThread
  public NoteDialogFragment_ViewBinding(final NoteDialogFragment target, View source) {
    this.target = target;

    View view;
    // The extras dialog binds the same edittext_extras id, but each lookup searches only that
    // fragment's own inflated view.
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.edittext_extras, "field 'mNoteEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_done, "method 'onDoneButtonClicked'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteEditText = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
