/*
 * Shows a place's contact details from a DetailsModel passed in the arguments. A tab row switches
 * between an opening-hours list and a map with a marker at the place's location, and its email,
 * call and website tabs start other apps. onCreateView binds the views, reads the model, builds
 * the list and starts the MapView; the map itself arrives later through onMapReady, so the model
 * must be read before either the list or the map uses it. Calling goes through
 * ContactUsFragmentPermissionsDispatcher, which checks CALL_PHONE and then runs callPhone.
 */
package com.synerex.marandyguide.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.OpeningHoursAdapter;
import com.synerex.marandyguide.communication.api_models.models.DetailsModel;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ContactUsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Bundle key under which getInstance stores the model and initData reads it back.
     */
    private static final String EXTRA_DATA = "extra_restaurant_details";
    @BindView(R.id.recycle_view_opening_hours)
    RecyclerView mOpenHoursRecyclerView;
    @BindView(R.id.tab_open)
    TextView mOpenTab;
    @BindView(R.id.tab_email_us)
    TextView mEmailUsTab;
    @BindView(R.id.tab_call_us)
    TextView mCallUsTab;
    @BindView(R.id.tab_website)
    TextView mWebsiteTab;
    @BindView(R.id.tab_find)
    TextView mFindTab;

    @BindView(R.id.linear_layout_open)
    View mOpenLayout;
    @BindView(R.id.map)
    MapView mMapView;
    private OpeningHoursAdapter mAdapter;
    private DetailsModel mDetails;
    /**
     * Set only in onMapReady and null until the map is ready, so initMap is called only from
     * there.
     */
    private GoogleMap mMap;

    public ContactUsFragment() {
    }

    /**
     * Puts the model into the arguments as a Parcelable, so it can be read again when the system
     * recreates the fragment from its arguments.
     */
    public static Fragment getInstance(DetailsModel restaurantDetailsModel) {
        Fragment fragment = new ContactUsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DATA, restaurantDetailsModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        // Views must be bound before initData and setupListAdapter touch them, and initData must
        // run first because setupListAdapter reads mDetails.
        ButterKnife.bind(this, view);
        initData();
        setupListAdapter();
        // The MapView gets onCreate with the saved state before getMapAsync, and onMapReady places
        // the marker later.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        return view;
    }

    // The MapView follows this fragment's life, as the map needs to draw and to let go of it.
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view rather than the fragment, since the MapView belongs to the
        // hierarchy inflated in onCreateView.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Places one marker at the location and moves the camera there at once, at zoom level 14, with
     * no animation.
     */
    private void initMap(LatLng location) {
        mMap.addMarker(new MarkerOptions().position(location));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
    }

    private void setupListAdapter() {
        // A divider decoration is added each time the view is created, and the list is vertical
        // and filled with mDetails' opening hours.
        mOpenHoursRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_gray_light))
                        .sizeResId(R.dimen.divider)
                        .build());
        mOpenHoursRecyclerView.setLayoutManager(new
                LinearLayoutManager(getContext()));

        mAdapter = new OpeningHoursAdapter(mDetails.getOpening());
        mOpenHoursRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mOpenTab.setSelected(true);
        // Requires the arguments set by getInstance, because every later step reads mDetails.
        mDetails = getArguments().getParcelable(EXTRA_DATA);
    }

    /**
     * Only the open and find tabs change the selection, so the email, call and website tabs act
     * without moving the highlight.
     */
    private void deselectAllTabs() {
        mOpenTab.setSelected(false);
        mEmailUsTab.setSelected(false);
        mCallUsTab.setSelected(false);
        mWebsiteTab.setSelected(false);
        mFindTab.setSelected(false);
    }

    @OnClick(R.id.tab_open)
    void onOpenTabClicked(View view) {
        deselectAllTabs();

        mOpenTab.setSelected(true);
        // Only one of the hours layout and the map is shown at a time, and onFindTabClicked does
        // the reverse.
        mMapView.setVisibility(View.GONE);
        mOpenLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tab_email_us)
    void onEmailUsTabClicked(View view) {
        openEmail();
    }


    @OnClick(R.id.tab_call_us)
    void onCallUsTabClicked(View view) {
        // callPhone runs at once if CALL_PHONE is already held, or later from the dispatcher once
        // the user grants it.
        ContactUsFragmentPermissionsDispatcher.callPhoneWithCheck(this, mDetails.getTel());
    }

    @OnClick(R.id.tab_website)
    void onWebsiteTabClicked(View view) {
        openWebLink();
    }

    @OnClick(R.id.tab_find)
    void onFindTabClicked(View view) {
        deselectAllTabs();

        mFindTab.setSelected(true);
        mOpenLayout.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // mDetails is already set here, because getMapAsync is called only after initData in
        // onCreateView.
        initMap(mDetails.getLocationLatLng());
    }

    private void openEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // The address goes in as a one-element EXTRA_EMAIL array, and the chooser lets the user
        // pick the app.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mDetails.getEmail()});
        getContext().startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    private void openWebLink() {
        // The stored web address is parsed as is, with no scheme added.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDetails.getWeb()));
        startActivity(browserIntent);
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callPhone(String phoneNumber) {
        // A null number shows an error notice instead of a call. ACTION_CALL dials directly, which
        // is why this method sits behind the permission check.
        if (phoneNumber != null) {
            String dial = "tel:" + phoneNumber;
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
        } else {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_phone));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which runs callPhone with the stored number if the
        // permission was granted.
        ContactUsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
