/*
 * Shows a pull-to-refresh list of cities fetched from the server and, when one is tapped, stores
 * its id and opens the menu screen on top. onCreateView binds the views, configures the list,
 * installs an empty adapter and then starts the first fetch. Both the first load and each swipe
 * refresh go through getCities, whose callback updates that same adapter. The callbacks touch
 * views only while the fragment is still added.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.CitiesAdapter;
import com.synerex.marandyguide.communication.api_models.models.CityModel;
import com.synerex.marandyguide.communication.api_models.request_models.CitiesRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.CitiesResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class CitiesFragment extends Fragment implements CitiesAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycle_view_cities)
    RecyclerView mCitiesRecyclerView;

    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;

    /**
     * Created once with an empty list in onCreateView; later fetches fill it through setData
     * rather than replacing it.
     */
    private CitiesAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cities_menu, container, false);
        ButterKnife.bind(this, view);

        getActivity().setTitle(getString(R.string.title_select_your_city));

        initData();
        // An empty adapter is set before the request so the list already has an adapter while the
        // request is in flight.
        setupListAdapter(new ArrayList<CityModel>());
        getCities();

        return view;
    }

    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mCitiesRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.color_white))
                .sizeResId(R.dimen.space_small_10)
                .build());
        mCitiesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupListAdapter(ArrayList<CityModel> cityModels) {
        mAdapter = new CitiesAdapter(cityModels, this);
        mCitiesRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(String cityID) {
        // The city id is written to the shared singleton before the transaction, so it is set
        // before MenuFragment is created.
        TokenIdSingleton.getInstance().setCityID(cityID);
        // add keeps this fragment underneath the new one, and addToBackStack lets Back pop
        // MenuFragment and return to the list.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new MenuFragment())
                .addToBackStack(null)
                .commit();
    }

    private void getCities() {
        TaxiApiCalls apiCall = new TaxiApiCalls();
        apiCall.cities(getContext(), new CitiesRequestModel(), new ServiceCallback<CitiesResponseModel>() {

            @Override
            public void success(CitiesResponseModel responseModel, String rawJsonResponse) {
                // The reply can arrive after the user has left this screen; isAdded skips the view
                // updates in that case.
                if(isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mProgressBar.setVisibility(View.GONE);
                    // Data is replaced only when a response with at least one city arrives; a null
                    // response or a count of 0 leaves the current rows, so a refresh that returns
                    // no cities keeps the old list.
                    if(responseModel!=null && responseModel.getResultCount()>0) {
                        mAdapter.setData(responseModel.getCities());
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                if(isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Utils.showNotificationError(getContext(), errorMessage);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getCities();
    }
}
