/*
 * Connects a CharityThankYouDialogFragment to its inflated layout. The constructor finds the three
 * annotated view fields by id and assigns them on the target. It then attaches click listeners to
 * the home and my-list buttons that forward to the fragment's handler methods. The two button
 * views are kept so that unbind can detach their listeners later. unbind clears the target and
 * every stored reference, and a second call throws because target is already null.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class CharityThankYouDialogFragment_ViewBinding implements Unbinder {
  private CharityThankYouDialogFragment target;

  private View view2131296357;

  private View view2131296360;

  @UiThread
  public CharityThankYouDialogFragment_ViewBinding(final CharityThankYouDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description when the id is missing from the
    // layout or the view has another type.
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_order, "field 'mOrderLayout'", LinearLayout.class);
    target.mWhyNotTextView = Utils.findRequiredViewAsType(source, R.id.textview_why_not_order, "field 'mWhyNotTextView'", TextView.class);
    target.mOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_order_number, "field 'mOrderNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    view2131296357 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_my_list, "method 'onMyListButtonClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyListButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityThankYouDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderLayout = null;
    target.mWhyNotTextView = null;
    target.mOrderNumberTextView = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the button views no
    // longer keep the fragment reachable.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
