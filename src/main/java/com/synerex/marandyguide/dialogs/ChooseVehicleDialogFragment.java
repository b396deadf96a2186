/*
 * Lets the user pick a taxi car type from a horizontal list and returns the chosen type string to
 * a target fragment. The list comes from OrderTaxiSingleton in onCreate. The previous selection
 * arrives in the arguments and is passed to the adapter. Tapping a row stores that row's type and
 * enables the done button, and done sends the type through the target's onActivityResult with
 * RESULT_OK, then closes the dialog. getDataCar reads the value back from a bundle using the same
 * key.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.ChooseVehicleAdapter;
import com.synerex.marandyguide.communication.api_models.models.CarTypeModel;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

public class ChooseVehicleDialogFragment extends DialogFragment implements ChooseVehicleAdapter.OnItemClickListener {

    private static final String DATA_CAR_SELECTED = "data_car_selected";

    @BindView(R.id.recycle_view_car_types)
    RecyclerView mVehiclesRecyclerView;
    @BindView(R.id.button_done)
    TextView mDoneButton;

    /**
     * Filled from OrderTaxiSingleton in onCreate; positions reported by the adapter index into
     * this list.
     */
    private ArrayList<CarTypeModel> mCarTypesList;
    private ChooseVehicleAdapter mAdapter;
    /**
     * Starts as the argument value and is replaced on each tap; done returns whatever it holds.
     */
    private String mDataSelected;

    public static String getDataCar(Bundle bundle) {
        return bundle.getString(DATA_CAR_SELECTED);
    }

    public static ChooseVehicleDialogFragment getInstance(String dataSelected) {
        Bundle bundle = new Bundle();
        bundle.putString(DATA_CAR_SELECTED, dataSelected);
        ChooseVehicleDialogFragment chooseVehicleDialogFragment = new ChooseVehicleDialogFragment();
        chooseVehicleDialogFragment.setArguments(bundle);
        return chooseVehicleDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
        mCarTypesList = OrderTaxiSingleton.getInstance().getCarTypes();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_car, container, false);
        ButterKnife.bind(this, view);

        mDataSelected = getArguments().getString(DATA_CAR_SELECTED);
        // Done starts disabled even when a previous selection was passed in, so the user has to
        // tap a row before confirming.
        mDoneButton.setEnabled(false);
        setupListAdapter(mCarTypesList);

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The keyboard is hidden on every dismissal, including the one done triggers.
        Utils.hideKeyboard(getActivity());
    }

    @OnClick(R.id.button_done)
    void onDoneButtonClicked(View v) {
        // Requires a target fragment set by the caller. putExtra changes the activity's own intent
        // and returns it, so the extra stays on that intent after the dialog closes.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent().putExtra(DATA_CAR_SELECTED, mDataSelected));
        dismiss();
    }

    private void setupListAdapter(ArrayList<CarTypeModel> carTypes) {
        VerticalDividerItemDecoration verticalDecorator = new VerticalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.color_white))
                .sizeResId(R.dimen.space_small_10)
                .build();
        mVehiclesRecyclerView.addItemDecoration(verticalDecorator);

        // Horizontal layout, so the white divider of width space_small_10 separates the car cards
        // side by side.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mVehiclesRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ChooseVehicleAdapter(getContext(), carTypes, mDataSelected, this);
        mVehiclesRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(int position) {
        // The type is taken from mCarTypesList by position, which matches the adapter because both
        // use the same list.
        mDataSelected = mCarTypesList.get(position).getCarType();
        mDoneButton.setEnabled(true);
    }
}
