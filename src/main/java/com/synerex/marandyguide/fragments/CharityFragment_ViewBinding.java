/*
 * Connects a CharityFragment to the views of its inflated layout. The constructor looks up each
 * required view in source, stores it into the fragment's fields, and attaches click or text-change
 * listeners that call back into the fragment. Views that carry a listener are also kept in this
 * object's own fields so that unbind can detach those listeners later. The constructor runs on the
 * UI thread once the layout exists, and unbind may be called only once; a second call throws.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;

public class CharityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks that the bindings were
   * already released.
   */
  private CharityFragment target;

  /**
   * Views with listeners are kept here only so unbind can detach them; view2131296700 and
   * view2131296336 have no matching fragment field, so this object holds the binding's only
   * reference to them.
   */
  private View view2131296673;

  private View view2131296713;

  private View view2131296327;

  private View view2131296348;

  private View view2131296433;

  /**
   * Kept with its view because removeTextChangedListener needs the same watcher instance that was
   * added.
   */
  private TextWatcher view2131296433TextWatcher;

  private View view2131296700;

  private View view2131296336;

  @UiThread
  public CharityFragment_ViewBinding(final CharityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCharityRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_charity_products, "field 'mCharityRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textview_categories, "field 'mCategoriesTextView' and method 'onCategoriesButtonClicked'");
    target.mCategoriesTextView = Utils.castView(view, R.id.textview_categories, "field 'mCategoriesTextView'", TextView.class);
    view2131296673 = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has caught up
    // after the first one, so a rapid double tap calls onCategoriesButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoriesButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_search, "field 'mSearchTextView' and method 'onSearchButtonClicked'");
    target.mSearchTextView = Utils.castView(view, R.id.textview_search, "field 'mSearchTextView'", TextView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_all, "field 'mAllBtn' and method 'onAllButtonClicked'");
    target.mAllBtn = Utils.castView(view, R.id.button_all, "field 'mAllBtn'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_done, "field 'mDoneBtn' and method 'onDoneButtonClicked'");
    target.mDoneBtn = Utils.castView(view, R.id.button_done, "field 'mDoneBtn'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mSearchLayout'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    target.mNoItemsTextView = Utils.findRequiredViewAsType(source, R.id.textview_no_items, "field 'mNoItemsTextView'", TextView.class);
    target.mCategoryPicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker_main_category, "field 'mCategoryPicker'", WheelPicker.class);
    // The description names both the field and inputTextChanged, since this one view fills
    // mSearchEditText and also drives the text watcher below.
    view = Utils.findRequiredView(source, R.id.edittext_search, "field 'mSearchEditText' and method 'inputTextChanged'");
    target.mSearchEditText = Utils.castView(view, R.id.edittext_search, "field 'mSearchEditText'", EditText.class);
    view2131296433 = view;
    view2131296433TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296433TextWatcher);
    view = Utils.findRequiredView(source, R.id.textview_my_items, "method 'onMyItemsButtonClicked'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyItemsButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelButtonClicked'");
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
    CharityFragment target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released even if the fragment
    // outlives its view.
    target.mSwipeRefreshLayout = null;
    target.mCharityRecyclerView = null;
    target.mCategoriesTextView = null;
    target.mSearchTextView = null;
    target.mAllBtn = null;
    target.mDoneBtn = null;
    target.mSearchLayout = null;
    target.mProgressBar = null;
    target.mNoItemsTextView = null;
    target.mCategoryPicker = null;
    target.mSearchEditText = null;

    // Removing each listener breaks the link from the view back to the target captured by the
    // listener.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    ((TextView) view2131296433).removeTextChangedListener(view2131296433TextWatcher);
    // Cleared only after the watcher was detached above, since removal needs the same instance.
    view2131296433TextWatcher = null;
    view2131296433 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
