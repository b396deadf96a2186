/*
 * Lists the current user's charity items, either those being sold or those being bought, chosen by
 * the CharityTypeModel passed in the arguments. Tapping an item opens it in CharityItemActivity.
 * init reads the type, starts the matching fetch and installs an adapter with an empty list, which
 * a successful fetch then fills through setData. Pull-to-refresh repeats the same fetch. Both
 * fetch callbacks hide the progress view and stop the refresh spinner. Bought items arrive in
 * groups and are flattened into one list before display.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.CharityItemActivity;
import com.synerex.marandyguide.adapters.BuyingSellingCharityAdapter;
import com.synerex.marandyguide.communication.api_models.enums.CharityTypeModel;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.communication.api_models.models.MyBuyingCharityModel;
import com.synerex.marandyguide.communication.api_models.response_models.MyCharityItemsResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.CharityApiCalls;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class BuyingSellingCharityFragment extends Fragment implements BuyingSellingCharityAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recycle_view_cities)
  RecyclerView mBuyingRecyclerView;

  @BindView(R.id.progress_bar)
  ViewGroup mProgress;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * newInstance stores the type under this key as a Serializable, and init casts it back to
   * CharityTypeModel.
   */
  private static final String EXTRA_DATA_TYPE = "extra_type";

  private BuyingSellingCharityAdapter mAdapter;
  private CharityTypeModel mItemsType;

  /**
   * init reads the item type from the arguments, so the fragment needs to be created through this
   * method.
   */
  public static Fragment newInstance(CharityTypeModel itemsType) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_DATA_TYPE, itemsType);
    BuyingSellingCharityFragment fragment = new BuyingSellingCharityFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cities_menu, container, false);
    ButterKnife.bind(this, view);
    init();

    return view;
  }

  private void init() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mItemsType = (CharityTypeModel) getArguments().getSerializable(EXTRA_DATA_TYPE);

    HorizontalDividerItemDecoration horizontalDividerDecoration = new HorizontalDividerItemDecoration.Builder(
            getContext()).color(ContextCompat.getColor(getContext(), R.color.color_gray_light))
            .sizeResId(R.dimen.divider)
            .build();
    mBuyingRecyclerView.addItemDecoration(horizontalDividerDecoration);

    // Only SELL and BUY start a fetch, so any other type leaves the list empty and the progress
    // view unchanged.
    switch (mItemsType)
    {
      case SELL:
        getMyCharityItemsSell();
        break;
      case BUY:
        getMyCharityItemsBuy();
        break;
    }
    // The adapter starts with an empty list, and a successful fetch replaces its data.
    mAdapter = new BuyingSellingCharityAdapter(getContext(), new ArrayList<CharityItemModel>(), mItemsType, this);
    mBuyingRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onItemClicked(CharityItemModel item) {
    startActivity(CharityItemActivity.getInstance(getContext(), item));
  }

  private void getMyCharityItemsSell()
  {
    CharityApiCalls charityApiCalls = new CharityApiCalls();
    // The request uses the city id from TokenIdSingleton and the current item type.
    charityApiCalls.getMyCharityItems(getContext(), TokenIdSingleton.getInstance().getCityID(), mItemsType, new ServiceCallback<MyCharityItemsResponseModel>() {
      @Override
      public void success(MyCharityItemsResponseModel responseModel, String rawJsonResponse) {
        if (isAdded()) {
          mProgress.setVisibility(View.GONE);
          mSwipeRefreshLayout.setRefreshing(false);
          // A null response or a result count of zero leaves the current rows in place, so a
          // refresh that returns nothing keeps the old list.
          if (responseModel != null && responseModel.getResultCount() > 0) {
            mAdapter.setData(responseModel.getCharityItemsSelling());
          }
        }
      }

      @Override
      public void failure(String errorMessage) {
        if (isAdded()) {
          mProgress.setVisibility(View.GONE);
          mSwipeRefreshLayout.setRefreshing(false);
          Utils.showNotificationError(getContext(), errorMessage);
        }
      }
    });
  }

  private void getMyCharityItemsBuy()
  {
    CharityApiCalls charityApiCalls = new CharityApiCalls();
    charityApiCalls.getMyCharityItems(getContext(), TokenIdSingleton.getInstance().getCityID(), mItemsType, new ServiceCallback<MyCharityItemsResponseModel>() {
      @Override
      public void success(MyCharityItemsResponseModel responseModel, String rawJsonResponse) {
        if (isAdded()) {
          mProgress.setVisibility(View.GONE);
          mSwipeRefreshLayout.setRefreshing(false);
          if (responseModel != null && responseModel.getResultCount() > 0)
          {
            // Bought items are grouped in the response, so they are flattened before being handed
            // to the adapter.
            mAdapter.setData(getAllBuyCharities(responseModel));
          }
        }
      }

      @Override
      public void failure(String errorMessage) {
        if (isAdded()) {
          mProgress.setVisibility(View.GONE);
          mSwipeRefreshLayout.setRefreshing(false);
          Utils.showNotificationError(getContext(), errorMessage);
        }
      }
    });

  }

  /**
   * Joins the sale-info lists of all buying groups in order. For example, groups with 2 and 3
   * entries give one list of 5, and no groups give an empty list.
   */
  private ArrayList<CharityItemModel> getAllBuyCharities(MyCharityItemsResponseModel charityItemsResponseModel)
  {
    ArrayList<CharityItemModel> newData = new ArrayList<>();
    for (MyBuyingCharityModel charityItemBuy : charityItemsResponseModel.getCharityItemsBuying())
    {
      newData.addAll(charityItemBuy.getSaleInfo());
    }
    return newData;
  }

  /**
   * A refresh re-runs the fetch for the same type. Only the swipe spinner shows during it, and the
   * progress view is not made visible again.
   */
  @Override
  public void onRefresh()
  {
    switch (mItemsType)
    {
      case SELL:
        getMyCharityItemsSell();
        break;
      case BUY:
        getMyCharityItemsBuy();
        break;
    }
  }
}
