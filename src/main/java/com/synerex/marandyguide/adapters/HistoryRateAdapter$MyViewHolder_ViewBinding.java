/*
 * Binds the views of one HistoryRateAdapter row to its MyViewHolder. It routes clicks on the
 * status text, the book button and the cancel button to the holder's onStatusTextClicked,
 * onBookButtonClicked and onCancelButtonClicked. Every lookup is required: a missing id throws
 * with the field name in the message. The clicked views are kept in their own fields, so unbind
 * can remove their listeners after clearing the holder's view fields.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.synerex.marandyguide.R;

public class HistoryRateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryRateAdapter.MyViewHolder target;

  private View viewStatusClick;

  private View viewBookClick;

  private View viewCancelClick;

  @UiThread
  public HistoryRateAdapter$MyViewHolder_ViewBinding(final HistoryRateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
    View view;
    // One lookup serves both the field and the click method, which is why the description names
    // both. The view is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.texview_status, "field 'mStatusTextView' and method 'onStatusTextClicked'");
    target.mStatusTextView = Utils.castView(view, R.id.texview_status, "field 'mStatusTextView'", TextView.class);
    viewStatusClick = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until its re-enable
    // task runs on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusTextClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredView(source, R.id.layout_destination, "field 'mRootView'");
    target.mPickLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_pick_location, "field 'mPickLocationTextView'", TextView.class);
    target.mDestLocationTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_dest_location, "field 'mDestLocationTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'mDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_book, "field 'mBookButton' and method 'onBookButtonClicked'");
    target.mBookButton = Utils.castView(view, R.id.textview_book, "field 'mBookButton'", TextView.class);
    viewBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mCancelButton' and method 'onCancelButtonClicked'");
    // The view is cast to ImageView. A layout that puts another view type at this id fails here,
    // with the field name in the message.
    target.mCancelButton = Utils.castView(view, R.id.button_cancel, "field 'mCancelButton'", ImageView.class);
    viewCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked(p0);
      }
    });
    target.mCallOfficeButton = Utils.findRequiredViewAsType(source, R.id.button_call_office, "field 'mCallOfficeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRateAdapter.MyViewHolder target = this.target;
    // This check throws on a second unbind, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRevealLayout = null;
    target.mStatusTextView = null;
    target.mRootView = null;
    target.mPickLocationTextView = null;
    target.mDestLocationTextView = null;
    target.mDateTextView = null;
    target.mBookButton = null;
    target.mCancelButton = null;
    target.mCallOfficeButton = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the holder, so
    // these views stop referencing it.
    viewStatusClick.setOnClickListener(null);
    viewStatusClick = null;
    viewBookClick.setOnClickListener(null);
    viewBookClick = null;
    viewCancelClick.setOnClickListener(null);
    viewCancelClick = null;
  }
}
