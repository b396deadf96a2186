package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class CharityListActivity_ViewBinding implements Unbinder {
  private CharityListActivity target;

  @UiThread
  public CharityListActivity_ViewBinding(CharityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharityListActivity_ViewBinding(CharityListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_tabs, "field 'mTabsLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabsLayout = null;
  }
}
