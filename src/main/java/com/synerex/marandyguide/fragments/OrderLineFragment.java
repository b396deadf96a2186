/*
 * Shows the order lines for the city held in TokenIdSingleton, with a pop-up list of order line
 * types that filters them. onCreateView binds the views, wires the activity's filter button and
 * the filter label, gives both RecyclerViews empty adapters, and then requests the lines and the
 * types. Each request callback fills its adapter only while the fragment is still added. Picking a
 * type hides the type list, shows the type's name in the label and filters the line adapter by the
 * type's id. Tapping a line opens OrderLineDetailsActivity.
 */
package com.synerex.marandyguide.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.OrderLineDetailsActivity;
import com.synerex.marandyguide.adapters.FilterAdapter;
import com.synerex.marandyguide.adapters.OrderLineAdapter;
import com.synerex.marandyguide.communication.api_models.models.OrderLineModel;
import com.synerex.marandyguide.communication.api_models.models.OrderLineTypeModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineTypesResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.OrderLineApiCalls;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Passes itself to both adapters as their click listener, so item taps come back through
 * onItemClicked and onFilterItemClicked.
 */
public class OrderLineFragment extends Fragment
        implements OrderLineAdapter.OnItemClickListener, FilterAdapter.OnItemClickListener {

    private static final String TAG = OrderLineFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView, so these views can't be used before that call.
     */
    @BindView(R.id.recyclerview_list)
    RecyclerView mOrderLineRecyclerView;
    @BindView(R.id.recyclerview_filter)
    RecyclerView mFilterRecyclerView;
    @BindView(R.id.textveiw_filter)
    TextView mFilterTextView;
    @BindView(R.id.progress_bar)
    ViewGroup mProgressView;
    private OrderLineAdapter mAdapter;
    private FilterAdapter mFilterAdapter;
    ImageView mFilterButton;
    private ArrayList<String> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_order_line, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle(getString(R.string.menu_order_line));

        // initData must run before initListeners, which sets a listener on the mFilterButton found
        // here.
        initData();
        initListeners();

        // Both adapters must exist before the requests below, because their callbacks call setData
        // on mAdapter and mFilterAdapter.
        setupFilterAdapter();
        setupListAdapter();

        getOrderLineList();
        getOrderLineTypes();

        return view;
    }

    private void initData() {

        // The button is looked up in the activity's layout, not in the inflated view. The cast
        // needs it to be an ImageView.
        mFilterButton = (ImageView) getActivity().findViewById(R.id.button_filter);
        mFilterButton.setVisibility(View.VISIBLE);
    }

    private void initListeners() {

        mFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the type list between shown and gone.
                if (mFilterRecyclerView.getVisibility() == View.VISIBLE)
                    mFilterRecyclerView.setVisibility(View.GONE);
                else
                    mFilterRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        mFilterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterTextView.setVisibility(View.GONE);
                // The label and the active type are dropped together: the adapter's filter runs
                // with a null constraint.
                mAdapter.getFilter().filter(null);
            }
        });
    }

    private void setupListAdapter() {

        mOrderLineRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_white))
                        .sizeResId(R.dimen.space_small_10).build());

        mOrderLineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and is replaced only by a successful getOrderLineList response
        // with at least one result.
        mAdapter = new OrderLineAdapter(getContext(), new ArrayList<OrderLineModel>(), this);
        mOrderLineRecyclerView.setAdapter(mAdapter);
    }

    private void setupFilterAdapter() {

        mFilterRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_gray_3))
                        .sizeResId(R.dimen.divider)
                        .build());

        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty and is filled once the order line types arrive.
        mFilterAdapter = new FilterAdapter(new ArrayList<OrderLineTypeModel>(), this);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
    }

    private void startOrderLineIntent(OrderLineModel order) {
        Intent intent = OrderLineDetailsActivity.getOrderLineDetailsIntent(getContext(),
                order.getId(), order.getName(), order.getCityID());
        // The activity starts the details screen, so the result with request code 100 reaches the
        // activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

    private void getOrderLineTypes() {

        new OrderLineApiCalls().getOrderLineTypes(getContext(), new ServiceCallback<OrderLineTypesResponseModel>() {
            @Override
            public void success(OrderLineTypesResponseModel responseModel, String rawJsonResponse) {
                // The callback can arrive after the fragment is detached, when getContext() may be
                // null. It is skipped then. A zero result count leaves the type list empty.
                if (isAdded())
                    if (responseModel.getResultCount() > 0)
                        mFilterAdapter.setData(responseModel.getOrderLineTypes());
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded())
                    Utils.showNotificationError(getContext(), errorMessage);
            }
        });
    }

    private void getOrderLineList() {

        // The progress view stays up until one of the two callbacks hides it, but only if the
        // fragment is still added.
        mProgressView.setVisibility(View.VISIBLE);

        String cityId = TokenIdSingleton.getInstance().getCityID();

        new OrderLineApiCalls().getOrderLine(getContext(), cityId, new ServiceCallback<OrderLineResponseModel>() {
            @Override
            public void success(OrderLineResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    // With zero results, setData is not called and the adapter keeps its current
                    // list. The progress view is hidden either way.
                    if (responseModel.getResultCount() > 0)
                        mAdapter.setData(responseModel.getOrderLine());
                    mProgressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                    mProgressView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onItemClicked(OrderLineModel order) {
        startOrderLineIntent(order);
    }

    @Override
    public void onFilterItemClicked(OrderLineTypeModel filter) {

        // Hiding the type list first closes the pop-up, so only the label shows which type is
        // applied.
        mFilterRecyclerView.setVisibility(View.GONE);
        mFilterTextView.setText(filter.getName());
        mFilterTextView.setVisibility(View.VISIBLE);
        // The type's id is the filter constraint; OrderLineAdapter's filter decides which lines
        // match it.
        mAdapter.getFilter().filter(filter.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initData, initListeners and the title set in onCreateView, because they belong to
        // the activity, which outlives this fragment.
        mFilterButton.setVisibility(View.GONE);
        mFilterButton.setOnClickListener(null);
        getActivity().setTitle("");
    }
}
