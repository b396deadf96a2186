package com.synerex.marandyguide.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

/**
 * ButterKnife binder for MainActivity. It assigns the drawer, toolbar and greeting fields and wires
 * each drawer button to its handler. unbind() reverses both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View trackYourTaxiView;
  private View cityView;
  private View homeView;
  private View bookATaxiView;
  private View yourTaxiHistoryView;
  private View appointmentsView;
  private View restaurantsView;
  private View cinemaView;
  private View entertainmentView;
  private View profileView;
  private View paymentsView;
  private View logOutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent from the layout or the view has the wrong type. The
    // message names the field or method involved.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'mUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_track_your_taxi, "field 'mTrackYourTaxiButton' and method 'onTrackYourTaxiButtonClicked'");
    target.mTrackYourTaxiButton = Utils.castView(view, R.id.button_track_your_taxi, "field 'mTrackYourTaxiButton'", TextView.class);
    // The view is kept so unbind() can detach its listener later.
    trackYourTaxiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackYourTaxiButtonClicked(p0);
      }
    });
    // The other drawer buttons have no field; each view is held only so unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_city, "method 'onCityButtonClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_home, "method 'onHomeButtonClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_book_a_taxi, "method 'onBookATaxiButtonClicked'");
    bookATaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookATaxiButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_your_taxi_history, "method 'onYourTaxiHistoryButtonClicked'");
    yourTaxiHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYourTaxiHistoryButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_appointments, "method 'onAppointmentsButtonClicked'");
    appointmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentsButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_restaurants, "method 'onRestaurantsButtonClicked'");
    restaurantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestaurantsButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cinema, "method 'onCinemaButtonClicked'");
    cinemaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCinemaButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_entertainment, "method 'onEntertainmentButtonClicked'");
    entertainmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntertainmentButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_profile, "method 'onProfileButtonClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_payments, "method 'onPaymentsButtonClicked'");
    paymentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentsButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_log_out, "method 'onLogoutButtonClicked'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mContentView = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mUsername = null;
    target.mTrackYourTaxiButton = null;

    // Removing the listeners releases the views' references to the activity.
    trackYourTaxiView.setOnClickListener(null);
    trackYourTaxiView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    bookATaxiView.setOnClickListener(null);
    bookATaxiView = null;
    yourTaxiHistoryView.setOnClickListener(null);
    yourTaxiHistoryView = null;
    appointmentsView.setOnClickListener(null);
    appointmentsView = null;
    restaurantsView.setOnClickListener(null);
    restaurantsView = null;
    cinemaView.setOnClickListener(null);
    cinemaView = null;
    entertainmentView.setOnClickListener(null);
    entertainmentView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    paymentsView.setOnClickListener(null);
    paymentsView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
