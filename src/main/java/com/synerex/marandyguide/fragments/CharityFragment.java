/*
 * Shows the charity items for the current city in a two-column grid, where a category wheel and a
 * text search both narrow the list through the adapter's filter. getCharityItems loads the items
 * when the view is created, on swipe refresh and after the sell screen returns RESULT_OK. Each
 * response replaces mList, the adapter data and the wheel's categories. EventBus delivers three
 * kinds of event: location updates, which fill in each item's driving distance after geocoding its
 * postcode if needed; basket changes, which update the menu badge; and requests to open the user's
 * own list. The menu opens a checkout dialog from the basket action, and opens the sell screen
 * with the postcode of the latest location and the known categories.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.aigestudio.wheelpicker.WheelPicker;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.CharityItemActivity;
import com.synerex.marandyguide.activities.CharityListActivity;
import com.synerex.marandyguide.activities.SellItemActivity;
import com.synerex.marandyguide.adapters.CharityProductsAdapter;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityItemsResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.CharityApiCalls;
import com.synerex.marandyguide.dialogs.CheckoutNoLocationDialogFragment;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.GridDividerDecoration;
import com.synerex.marandyguide.utils.MapUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.eventbus.OnBasketToggle;
import com.synerex.marandyguide.utils.eventbus.OnMyListOpen;
import com.synerex.marandyguide.utils.postcode_route.PostcodeListener;
import com.synerex.marandyguide.utils.postcode_route.PostcodeReverse;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter item clicks open the item screen, a swipe reloads the list, and the wheel's selection is
 * recorded for the Done button.
 */
public class CharityFragment extends Fragment implements
        CharityProductsAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        WheelPicker.OnItemSelectedListener {

    @BindView(R.id.recycle_view_charity_products)
    RecyclerView mCharityRecyclerView;
    @BindView(R.id.textview_categories)
    TextView mCategoriesTextView;
    @BindView(R.id.textview_search)
    TextView mSearchTextView;
    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;
    @BindView(R.id.textview_no_items)
    TextView mNoItemsTextView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.wheelpicker_main_category)
    WheelPicker mCategoryPicker;
    @BindView(R.id.button_done)
    TextView mDoneBtn;
    @BindView(R.id.button_all)
    TextView mAllBtn;
    @BindView(R.id.edittext_search)
    EditText mSearchEditText;
    @BindView(R.id.layout_search)
    ViewGroup mSearchLayout;

    /**
     * The request code is matched in onActivityResult, where only a RESULT_OK return reloads the
     * list.
     */
    private static final int REQUEST_SELL_ITEM = 765;

    private CharityProductsAdapter mAdapter;
    /**
     * Holds the last loaded items, unfiltered. It stays null until the first response, and both
     * the categories and the mileage updates read from it.
     */
    private ArrayList<CharityItemModel> mList;
    /**
     * Index into the wheel's data that Done uses to choose the category filter.
     */
    private int selectedItemPosition;
    MapUtils mMapUtils;
    /**
     * Set in onPrepareOptionsMenu along with mBadge, so both are null until the menu has been
     * prepared.
     */
    private MenuItem mBasketMenu;

    private TextView mBadge;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that the sell action in the menu can look up a postcode.
        mMapUtils = new MapUtils(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charity, container, false);
        // Binding has to come before initData and getCharityItems, since both touch the bound
        // views.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.title_charity_sales));
        // Registers on EventBus once; the matching unregister is in onDestroy, not onDestroyView.
        initData();
        getCharityItems();
        return rootView;
    }

    private void initData() {
        // A view made anew (back from the back stack) finds the fragment still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mCategoryPicker.setOnItemSelectedListener(this);
        // The wheel starts with empty data, so Done returns early until categories have loaded.
        mCategoryPicker.setData(new ArrayList<String>());
        // The grid starts empty; the adapter gets its items through setData once the response
        // arrives.
        setupListAdapter(new ArrayList<CharityItemModel>());
    }

    private void setupListAdapter(ArrayList<CharityItemModel> list) {
        mAdapter = new CharityProductsAdapter(getContext(), list, this);
        // Called once per view creation from initData, with two columns and a small spacing
        // between cells.
        mCharityRecyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 2, R.dimen.space_small));
        mCharityRecyclerView.setAdapter(mAdapter);
    }

    private void setupCategoryPicker(ArrayList<String> items) {
        mCategoryPicker.setData(items);
        // The wheel keeps its position inside the new data, so a shorter list leaves no stale index.
        selectedItemPosition = mCategoryPicker.getCurrentItemPosition();
    }

    private void getCharityItems() {
        new CharityApiCalls().getCharityItems(getContext(), TokenIdSingleton.getInstance().getCityID(), new ServiceCallback<CharityItemsResponseModel>() {
            @Override
            public void success(CharityItemsResponseModel responseModel, String rawJsonResponse) {
                // The response can arrive after the fragment has left its activity, so the views
                // and context are only touched while it is added.
                if (CharityFragment.this.isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A null response or a zero result count shows the empty label and an empty
                    // grid.
                    if (responseModel != null && responseModel.getResultCount() > 0) {
                        mList = responseModel.getCharityItems();
                        mAdapter.setData(mList);
                        // The wheel is rebuilt from the new list; with no items it gets an empty
                        // list, and Done then does nothing.
                        setupCategoryPicker(findAllCategories());
                        mNoItemsTextView.setVisibility(View.GONE);
                    } else {
                        mList = new ArrayList<>();
                        mAdapter.setData(mList);
                        setupCategoryPicker(findAllCategories());
                        mNoItemsTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                mProgressBar.setVisibility(View.GONE);
                if (CharityFragment.this.isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The search is closed first, clearing its text and filter, so the reloaded grid is shown
        // unfiltered.
        hideSearchLayout();
        getCharityItems();
    }

    @Override
    public void onItemClicked(CharityItemModel item) {
        startActivity(CharityItemActivity.getInstance(getContext(), item));
    }

    @OnClick(R.id.textview_categories)
    void onCategoriesButtonClicked(View view) {
        // The selected state means the picker is open. Closing it drops any category filter, and
        // opening it shows the wheel and Done while keeping All hidden.
        if (mCategoriesTextView.isSelected()) {
            visibleCategoryViews(View.GONE);
            mAdapter.getFilter().filter(null);
        } else {
            visibleCategoryViews(View.VISIBLE);
            mAllBtn.setVisibility(View.GONE);
        }
        mCategoriesTextView.setSelected(!mCategoriesTextView.isSelected());
    }

    void visibleCategoryViews(int state) {
        mCategoryPicker.setVisibility(state);
        mDoneBtn.setVisibility(state);
        mAllBtn.setVisibility(state);
    }

    @OnClick(R.id.textview_search)
    void onSearchButtonClicked(View view) {
        // Only an unselected tap opens the layout and the keyboard. A second tap just clears the
        // selected state, and Cancel or a refresh hides the layout.
        if (!mSearchTextView.isSelected()) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchEditText.requestFocus();
            Utils.showKeyboard(getContext(), mSearchEditText);
        }
        mSearchTextView.setSelected(!mSearchTextView.isSelected());

    }

    @OnClick(R.id.textview_users_list)
    void onMyItemsButtonClicked(View view) {
        startActivity(new Intent(getContext(), CharityListActivity.class));
    }

    @OnClick(R.id.button_cancel)
    void onCancelButtonClicked(View view) {
        hideSearchLayout();
    }

    private void hideSearchLayout() {
        Utils.hideKeyboard(getActivity());
        mSearchLayout.setVisibility(View.GONE);
        mSearchTextView.setSelected(false);
        // The filter is cleared before the text. When the field held text, clearing it also fires
        // inputTextChanged through the text-changed binding, which resets the search flag as well.
        mAdapter.getFilter().filter(null);
        mSearchEditText.setText("");
    }

    @NonNull
    private ArrayList<String> findAllCategories() {
        // Categories keep the order in which they first appear, without duplicates. For example,
        // items in Books, Toys, Books and Garden give Books, Toys, Garden.
        ArrayList<String> list = new ArrayList<>();
        if (mList != null) {
            for (CharityItemModel item : mList) {
                if (!list.contains(item.getCategory())) {
                    list.add(item.getCategory());
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, which is skipped when the fragment is already
        // registered, so each registration has one unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clears the title that onCreateView set.
        getActivity().setTitle("");
        setHasOptionsMenu(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coordinatesUpdate(LatLng location) {
        if (mList != null) {
            setMileageDistance(location);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketToggle(OnBasketToggle basket) {
        // An empty basket disables the basket action and hides the badge. Otherwise the badge
        // shows the item count, so three items show "3".
        if (CharitySingleton.getInstance().isBasketEmpty()) {
            mBasketMenu.getActionView().setEnabled(false);
            mBadge.setVisibility(View.GONE);
        } else {
            mBasketMenu.getActionView().setEnabled(true);
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(String.valueOf(CharitySingleton.getInstance().getBasketItems().size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyListOpen(OnMyListOpen myList) {
        startActivity(new Intent(getContext(), CharityListActivity.class));
    }

    public void setMileageDistance(LatLng location) {
        // Each location update starts one request per item. Items without coordinates geocode
        // their postcode first, and items that have coordinates go straight to routing.
        for (int i = 0; i < mList.size(); i++) {

            if (mList.get(i).getLocationLatLng() == null) {
                postcodeGeoReverse(mList.get(i), location);
            } else {
                calculateMileage(mList.get(i), mList.get(i).getLocationLatLng(), location);
            }
        }
    }

    private void postcodeGeoReverse(final CharityItemModel item, final LatLng location) {
        // The item itself is kept, as a reload can replace the list before the answer comes.
        PostcodeReverse postcodeRouting = new PostcodeReverse.Builder()
                .context(getContext())
                .address(item.getPostcode())
                .withListener(new PostcodeListener() {
                    @Override
                    public void onFailure(RouteException e) {
                        Log.e("postcode error", e.getMessage());
                    }

                    @Override
                    public void onSuccess(LatLng geoPosition) {
                        // The geocoded position is stored on the item, so later location updates
                        // skip geocoding for it and go straight to routing.
                        if (geoPosition != null) {
                            item.setLocationLatLng(geoPosition);
                            calculateMileage(item, location, item.getLocationLatLng());
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onRoutingCancelled() {
                    }
                })
                .key(getString(R.string.google_maps_key))
                .build();

        postcodeRouting.execute();
    }

    /**
     * Requests a driving route between the two locations and stores its distance in miles on the item.
     *
     * @param item          charity item, kept itself, as a reload or a filter can move it.
     * @param myLocation    start of the route.
     * @param itemLocation  end of the route.
     */
    private void calculateMileage(final CharityItemModel item, LatLng myLocation, LatLng itemLocation) {
        // getString and the adapter need the fragment to be attached, so no route is requested
        // once it has been removed.
        if (this.isAdded()) {
            Routing routing = new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(new RoutingListener() {
                        @Override
                        public void onRoutingFailure(RouteException e) {

                        }

                        @Override
                        public void onRoutingStart() {
                        }

                        @Override
                        public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
                            // The route at shortestRouteIndex is taken, and its distance value is
                            // turned into miles by MapUtils.
                            Route routeObject = route.get(shortestRouteIndex);
                            float mileage = MapUtils.convertMetersToMiles(routeObject.getDistanceValue());
                            item.setDistance(mileage);
                            // Under a filter the item's cell is not at its place in mList, so the
                            // shown cells are all redrawn.
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onRoutingCancelled() {
                        }
                    })
                    .waypoints(myLocation, itemLocation)
                    .key(getString(R.string.google_maps_key))
                    .build();
            routing.execute();
        }
    }

    @OnClick(R.id.button_all)
    void onAllButtonClicked(View view) {
        // All shows every item again and reopens the picker, so another category can be chosen.
        mAdapter.getFilter().filter(null);
        visibleCategoryViews(View.VISIBLE);
        mAllBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_done)
    void onDoneButtonClicked(View view) {
        // Before any category is loaded there is none to apply.
        if (mCategoryPicker.getData().isEmpty()) {
            return;
        }
        // The flag tells the adapter that the coming filter string is a category rather than
        // search text.
        mAdapter.setSearchFilter(false);
        // selectedItemPosition follows the wheel's selections and its place in each new list, so
        // Done without scrolling applies the first category.
        mAdapter.getFilter().filter((String) mCategoryPicker.getData().get(selectedItemPosition));
        visibleCategoryViews(View.GONE);
        mAllBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Records the wheel's index, which Done later reads from the picker data.
        selectedItemPosition = position;
    }

    @OnTextChanged(R.id.edittext_search)
    public void inputTextChanged() {
        String inputText = Utils.getTextFromEditText(mSearchEditText);
        // Any text, such as "lamp", filters in search mode. An empty field switches search mode
        // off and passes null, as the All button does.
        if (inputText.length() > 0) {
            mAdapter.setSearchFilter(true);
            mAdapter.getFilter().filter(inputText);
        } else {
            mAdapter.setSearchFilter(false);
            mAdapter.getFilter().filter(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELL_ITEM:
                    getCharityItems();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_charity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onBasketClick(MenuItem menuItem) {
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the badge reference and the click listener are
        // replaced each time.
        mBasketMenu = menu.findItem(R.id.menu_basket);
        // The action starts disabled; onBasketToggle enables it once a basket event reports items.
        mBasketMenu.getActionView().setEnabled(false);
        RelativeLayout relativeLayout = (RelativeLayout) mBasketMenu.getActionView().findViewById(R.id.layout_basket);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the basket layout opens the checkout dialog.
                CheckoutNoLocationDialogFragment dialogFragment = new CheckoutNoLocationDialogFragment();
                dialogFragment.show(getFragmentManager(), null);
            }
        });
        mBadge = (TextView) relativeLayout.findViewById(R.id.textview_badge);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sell action counts as handled even when the postcode lookup fails; other items go to
        // the default handling.
        boolean isActionConsumed = false;
        switch (item.getItemId()) {
            case R.id.menu_charity:
                try {
                    // The postcode comes from the latest known location. An IOException is
                    // shown and the sell screen does not open.
                    String postcode = mMapUtils.getPostcodeFromLocation(TokenIdSingleton.getInstance().getLatestLocation());
                    startActivityForResult(SellItemActivity.getInstance(getContext(), postcode, findAllCategories()), REQUEST_SELL_ITEM);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.showNotificationError(getContext(), e.getLocalizedMessage());
                }
                isActionConsumed = true;
                break;
            default:
                isActionConsumed = super.onOptionsItemSelected(item);
        }
        return isActionConsumed;
    }

}
