/*
 * Connects SellItemActivity to its layout. The constructor finds each required view by id under
 * the given root, stores it in the matching activity field, and gives the clickable ones a
 * debouncing listener that forwards to the activity's handler. Each clickable view is also kept in
 * a field here so that unbind can remove its listener. unbind then nulls every activity field and
 * view reference, and it may be called only once.
 */
package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;

public class SellItemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SellItemActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set in the constructor.
   */
  private View charityView;
  private View infoView;
  private View categoryView;
  private View addImageView;
  private View sellView;
  private View doneCategoryView;
  private View doneCharityView;

  @UiThread
  public SellItemActivity_ViewBinding(SellItemActivity target) {
    // When no root is passed, the activity window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellItemActivity_ViewBinding(final SellItemActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view serves as both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.textview_charity, "field 'mCharityTextView' and method 'onCharityButtonClick'");
    target.mCharityTextView = Utils.castView(view, R.id.textview_charity, "field 'mCharityTextView'", TextView.class);
    charityView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharityButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_info, "field 'mInfoImageView' and method 'onInfoClick'");
    target.mInfoImageView = Utils.castView(view, R.id.imageview_info, "field 'mInfoImageView'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
    target.mCategoryPicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker_category, "field 'mCategoryPicker'", WheelPicker.class);
    target.mCharityPicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker_charity, "field 'mCharityPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.imageview_add_image, "field 'mHomeImageView' and method 'onAddImageButtonClick'");
    target.mHomeImageView = Utils.castView(view, R.id.imageview_add_image, "field 'mHomeImageView'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageButtonClick(p0);
      }
    });
    target.mPostcodeEditText = Utils.findRequiredViewAsType(source, R.id.edittext_post_code, "field 'mPostcodeEditText'", EditText.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'mTitleEditText'", EditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.edittext_description, "field 'mDescriptionEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_confirm_reset, "field 'mSellButton' and method 'onSellButtonClick'");
    target.mSellButton = Utils.castView(view, R.id.button_confirm_reset, "field 'mSellButton'", TextView.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellButtonClick(p0);
      }
    });
    // Both done buttons forward to the same onDoneButtonClick handler.
    view = Utils.findRequiredView(source, R.id.button_done_category, "field 'mDoneCategoryButton' and method 'onDoneButtonClick'");
    target.mDoneCategoryButton = Utils.castView(view, R.id.button_done_category, "field 'mDoneCategoryButton'", TextView.class);
    doneCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_done_charity, "field 'mDoneCharityButton' and method 'onDoneButtonClick'");
    target.mDoneCharityButton = Utils.castView(view, R.id.button_done_charity, "field 'mDoneCharityButton'", TextView.class);
    doneCharityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    // The category label is bound only for its click, since the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.textview_category, "method 'onCategoryButtonClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellItemActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.mToolbar = null;
    target.mCharityTextView = null;
    target.mInfoImageView = null;
    target.mCategoryPicker = null;
    target.mCharityPicker = null;
    target.mHomeImageView = null;
    target.mPostcodeEditText = null;
    target.mTitleEditText = null;
    target.mDescriptionEditText = null;
    target.mSellButton = null;
    target.mDoneCategoryButton = null;
    target.mDoneCharityButton = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    charityView.setOnClickListener(null);
    charityView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    sellView.setOnClickListener(null);
    sellView = null;
    doneCategoryView.setOnClickListener(null);
    doneCategoryView = null;
    doneCharityView.setOnClickListener(null);
    doneCharityView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
