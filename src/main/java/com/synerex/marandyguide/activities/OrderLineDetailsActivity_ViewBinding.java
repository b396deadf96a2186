package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class OrderLineDetailsActivity_ViewBinding implements Unbinder {
  private OrderLineDetailsActivity target;

  @UiThread
  public OrderLineDetailsActivity_ViewBinding(OrderLineDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLineDetailsActivity_ViewBinding(OrderLineDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'mDescriptionTextView'", TextView.class);
    target.mTakeAwayInfoTextView = Utils.findRequiredViewAsType(source, R.id.textview_take_away_info, "field 'mTakeAwayInfoTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabsLayout = null;
    target.mDescriptionTextView = null;
    target.mTakeAwayInfoTextView = null;
    target.mProgressBar = null;
  }
}
