/*
 * Binds ContactUsFragment's views and clicks. The constructor looks up each view in the inflated
 * layout, failing if a required one is missing or of the wrong type, stores it in the fragment's
 * field and wires the five tab clicks to the fragment's handlers. The tab views are also kept here
 * so unbind can remove their listeners. unbind clears the fragment's fields and the listeners, and
 * works only once.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.synerex.marandyguide.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ContactUsFragment target;

  /**
   * Each of these five fields holds one tab view so unbind can clear its click listener.
   */
  private View view2131296649;

  private View view2131296647;

  private View view2131296646;

  private View view2131296650;

  private View view2131296648;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.mOpenHoursRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_opening_hours, "field 'mOpenHoursRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab_open, "field 'mOpenTab' and method 'onOpenTabClicked'");
    target.mOpenTab = Utils.castView(view, R.id.tab_open, "field 'mOpenTab'", TextView.class);
    view2131296649 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // a tab runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTabClicked(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tab_email_us, "field 'mEmailUsTab' and method 'onEmailUsTabClicked'");
    target.mEmailUsTab = Utils.castView(view, R.id.tab_email_us, "field 'mEmailUsTab'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailUsTabClicked(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tab_call_us, "field 'mCallUsTab' and method 'onCallUsTabClicked'");
    target.mCallUsTab = Utils.castView(view, R.id.tab_call_us, "field 'mCallUsTab'", TextView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallUsTabClicked(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tab_website, "field 'mWebsiteTab' and method 'onWebsiteTabClicked'");
    target.mWebsiteTab = Utils.castView(view, R.id.tab_website, "field 'mWebsiteTab'", TextView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteTabClicked(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tab_find, "field 'mFindTab' and method 'onFindTabClicked'");
    target.mFindTab = Utils.castView(view, R.id.tab_find, "field 'mFindTab'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindTabClicked(p0);
        }
      });
    // The opening-hours layout and the map get only field bindings and no listeners.
    target.mOpenLayout = Utils.findRequiredView(source, R.id.linear_layout_open, "field 'mOpenLayout'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
      }
    // Cleared before anything else, so the check above turns any later call into an error.
    this.target = null;

    target.mOpenHoursRecyclerView = null;
    target.mOpenTab = null;
    target.mEmailUsTab = null;
    target.mCallUsTab = null;
    target.mWebsiteTab = null;
    target.mFindTab = null;
    target.mOpenLayout = null;
    target.mMapView = null;

    // Removing the listeners drops their references to the fragment, so the tab views no longer
    // call into it.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    }
}
