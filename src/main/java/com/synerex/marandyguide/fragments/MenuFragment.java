/*
 * Lists the business categories of the current city in a pull-to-refresh RecyclerView. When one is
 * tapped, it records the category ID in TokenIdSingleton and starts MainActivity on the screen for
 * that category type. onCreateView binds the views, sets the title and up arrow, installs an empty
 * adapter, then fetches categories with the city ID from the same singleton; the response fills
 * mList and the adapter together. onDestroy undoes the title and up-arrow settings.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.adapters.MenuAdapter;
import com.synerex.marandyguide.communication.api_models.enums.CategoryTypeModel;
import com.synerex.marandyguide.communication.api_models.models.BusinessCategoryModel;
import com.synerex.marandyguide.communication.api_models.request_models.BusinessCategoryRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BusinessCategoryResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MenuFragment extends Fragment implements MenuAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
  private static final int MENU_FIND_A_TAXI = 0;
  private static final int MENU_RESTAURANTS = 1;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.recycle_view_cities)
  RecyclerView mMenuRecyclerView;
  @BindView(R.id.progress_bar)
  ViewGroup mProgressBar;

  /**
   * Null until the first response with at least one category; onItemClicked indexes into it with
   * adapter positions, so it must hold the same list the adapter shows.
   */
  private ArrayList<BusinessCategoryModel> mList;
  private MenuAdapter mAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_cities_menu, container, false);
    ButterKnife.bind(this, rootView);

    getActivity().setTitle(getString(R.string.title_business_category));
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

    initData();

    // Gives the RecyclerView an adapter right away; the fetch later fills this same adapter
    // through setData rather than creating a new one.
    setupListAdapter(new ArrayList<>());

    getBusinessCategory(TokenIdSingleton.getInstance().getCityID());

    return rootView;
  }

  private void initData() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

    mMenuRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
        .color(ContextCompat.getColor(getContext(), R.color.color_white))
        .sizeResId(R.dimen.space_small_10)
        .build());
    mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  private void setupListAdapter(ArrayList<BusinessCategoryModel> list) {
    mAdapter = new MenuAdapter(list, this);
    mMenuRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onItemClicked(int menuPosition) {
    // Stored before the type switch, so the singleton is updated even for types that only show the
    // coming-soon notice.
    TokenIdSingleton.getInstance().setCategoryID(mList.get(menuPosition).getCatID());

    // Each of the four listed types starts MainActivity on its own menu and finishes the current
    // activity; any other type only shows the coming-soon notice and stays here.
    switch (CategoryTypeModel.ofValue(mList.get(menuPosition).getType())) {
      case TAXI:
        startActivity(MainActivity.getMenuBookATaxiIntentInstance(getContext()));
        getActivity().finish();
        break;

      case RESTAURANT:
        startActivity(MainActivity.getMenuRestaurantsIntentInstance(getContext()));
        getActivity().finish();
        break;

      case ORDER_LINE:
        startActivity(MainActivity.getMenuOrderLineIntentInstance(getContext()));
        getActivity().finish();
        break;

      case CHARITY:
        startActivity(MainActivity.getMenuCharityIntentInstance(getContext()));
        getActivity().finish();
        break;

      default:
        Utils.showNotificationError(getContext(), getString(R.string.error_coming_soon));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the title and hides the up arrow that onCreateView set, so the host activity's action
    // bar is reset when this fragment goes away.
    getActivity().setTitle("");
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
  }

  private void getBusinessCategory(String cityID) {
    TaxiApiCalls taxiApiCalls = new TaxiApiCalls();
    taxiApiCalls.businessCategory(getContext(), new BusinessCategoryRequestModel(cityID), new ServiceCallback<BusinessCategoryResponseModel>() {
      @Override
      public void success(BusinessCategoryResponseModel responseModel, String rawJsonResponse) {
        // Callbacks can arrive after the fragment is detached, so view updates run only while it
        // is added.
        if (isAdded()) {
          mSwipeRefreshLayout.setRefreshing(false);
          mProgressBar.setVisibility(View.GONE);

          // A response with zero results hides the spinners but keeps the previous list, so a
          // refresh that returns nothing does not blank the screen.
          if (responseModel.getResultCount() > 0) {
            mList = responseModel.getBusinessCategories();
            mAdapter.setData(mList);
          }
        }
      }

      @Override
      public void failure(String errorMessage) {
        if (isAdded()) {
          mSwipeRefreshLayout.setRefreshing(false);
          Utils.showNotificationError(getContext(), errorMessage);
          mProgressBar.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reissues the request with the city ID as it is now in the singleton; both
    // callbacks stop the refresh spinner.
    getBusinessCategory(TokenIdSingleton.getInstance().getCityID());
  }
}
