/*
 * Connects the views of one charity cart row to the fields of
 * CheckoutCartNoLocationAdapter.MyViewHolder and sends taps on its remove and edit views to the
 * holder's matching methods. Each view is looked up by id in source. The lookup fails, naming the
 * field or method, if the view is absent or of another type. unbind undoes all of this and may be
 * called only once.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.synerex.marandyguide.R;

public class CheckoutCartNoLocationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckoutCartNoLocationAdapter.MyViewHolder target;

  private View view2131296712;

  /**
   * Holds the edit view, like the remove view, so that unbind can take its listener off.
   */
  private View view2131296687;

  @UiThread
  public CheckoutCartNoLocationAdapter$MyViewHolder_ViewBinding(
      final CheckoutCartNoLocationAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.textview_category, "field 'mCategoryTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_remove, "method 'onRemoveButtonClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveButtonClicked(p0);
      }
    });
    // The same local is reused for the second view, since the field above already holds the first.
    view = Utils.findRequiredView(source, R.id.textview_edit, "method 'onEditButtonClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutCartNoLocationAdapter.MyViewHolder target = this.target;
    // A second call throws here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRevealLayout = null;
    target.mNameTextView = null;
    target.mCategoryTextView = null;
    target.mDescriptionTextView = null;

    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
  }
}
