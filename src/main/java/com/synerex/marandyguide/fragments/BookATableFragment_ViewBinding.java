/*
 * Connects BookATableFragment to its inflated layout. It looks up each required view by id, stores
 * the views in the fragment's fields, and attaches debounced click listeners that call
 * onDateButtonClicked and onBookTableButtonClicked. unbind reverses all of this and may be called
 * only once.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.utils.views.number_picker.NumberPicker;

public class BookATableFragment_ViewBinding implements Unbinder {
  private BookATableFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296346;

  private View view2131296333;

  @UiThread
  public BookATableFragment_ViewBinding(final BookATableFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.button_date, "field 'mDateButton' and method 'onDateButtonClicked'");
    target.mDateButton = Utils.castView(view, R.id.button_date, "field 'mDateButton'", TextView.class);
    view2131296346 = view;
    // The debouncing listener forwards a click to the fragment method and drops repeated clicks
    // that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateButtonClicked(p0);
      }
    });
    target.mWheelDate = Utils.findRequiredViewAsType(source, R.id.wheelpicker_date, "field 'mWheelDate'", WheelPicker.class);
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheelpicker_hour, "field 'mWheelHour'", WheelPicker.class);
    target.mWheelMinutes = Utils.findRequiredViewAsType(source, R.id.wheelpicker_minutes, "field 'mWheelMinutes'", WheelPicker.class);
    target.mDatePickerLayout = Utils.findRequiredView(source, R.id.layout_date_picker, "field 'mDatePickerLayout'");
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPicker'", NumberPicker.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.button_book_table, "field 'mBookATableButton' and method 'onBookTableButtonClicked'");
    target.mBookATableButton = Utils.castView(view, R.id.button_book_table, "field 'mBookATableButton'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookTableButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookATableFragment target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateButton = null;
    target.mWheelDate = null;
    target.mWheelHour = null;
    target.mWheelMinutes = null;
    target.mDatePickerLayout = null;
    target.mNumberPicker = null;
    target.mProgressBar = null;
    target.mBookATableButton = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
