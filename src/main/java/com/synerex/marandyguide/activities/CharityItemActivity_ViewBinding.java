package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class CharityItemActivity_ViewBinding implements Unbinder {
  private CharityItemActivity target;

  private View addBasketView;

  @UiThread
  public CharityItemActivity_ViewBinding(CharityItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharityItemActivity_ViewBinding(final CharityItemActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGalleryViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_gallery, "field 'mGalleryViewPager'", ViewPager.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.textview_category, "field 'mCategoryTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'mDescriptionTextView'", TextView.class);
    target.mPostcodeTextView = Utils.findRequiredViewAsType(source, R.id.textview_postcode, "field 'mPostcodeTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.textview_distance, "field 'mDistanceTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'mStatusTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'mPriceTextView'", TextView.class);
    target.mAmountEditText = Utils.findRequiredViewAsType(source, R.id.edittext_amount, "field 'mAmountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_add_basket, "field 'mAddBasketButton' and method 'onAddBasketButtonClicked'");
    target.mAddBasketButton = Utils.castView(view, R.id.button_add_basket, "field 'mAddBasketButton'", TextView.class);
    addBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBasketButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGalleryViewPager = null;
    target.mCategoryTextView = null;
    target.mDescriptionTextView = null;
    target.mPostcodeTextView = null;
    target.mDistanceTextView = null;
    target.mStatusTextView = null;
    target.mPriceTextView = null;
    target.mAmountEditText = null;

    addBasketView.setOnClickListener(null);
    addBasketView = null;
  }
}
