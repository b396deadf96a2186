/*
 * Lists saved addresses of one kind (home, work or recent) in a dialog and returns the one the
 * user taps. Each static factory puts a type code into the arguments. initData reads that code,
 * copies the matching list from LocationsSingleton into a LocationsAdapter with this fragment as
 * its item listener, and shows the no-items text when the list is empty. onItemClicked sends the
 * chosen AddressModel to the target fragment's onActivityResult with RESULT_OK and dismisses, and
 * callers read it with getAddressSelection.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.synerex.marandyguide.adapters.LocationsAdapter;
import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.singleton.LocationsSingleton;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeWorkLocationsDialogFragment extends DialogFragment implements LocationsAdapter.OnItemClickListener {


    /**
     * These codes are private and are compared only in initData, so all that matters is that they
     * are distinct; any other value goes to the default branch.
     */
    private static final int TYPE_HOME = 3;
    private static final int TYPE_WORK = 4;
    private static final int TYPE_RECENT = 5;
    private static final String DATA_ADDRESS_SELECTED = "data_address_selected";

    @BindView(R.id.recycler_view_locations)
    RecyclerView mLocationsRecyclerView;

    @BindView(R.id.textview_no_items)
    TextView mNoLocationsTextView;

    private LocationsAdapter mAdapter;


    /**
     * Argument key holding one of the type codes; only the three factories write it.
     */
    private static final String EXTRA_DATA = "extra_data";

    public HomeWorkLocationsDialogFragment() {
    }

    public static DialogFragment getWorkLocationsInstance(){
        DialogFragment frag = new HomeWorkLocationsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DATA, TYPE_WORK);
        frag.setArguments(args);
        return frag;
    }

    public static DialogFragment getHomeLocationsInstance(){
        DialogFragment frag = new HomeWorkLocationsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DATA, TYPE_HOME);
        frag.setArguments(args);
        return frag;
    }

    public static DialogFragment getRecentLocationsInstance(){
        DialogFragment frag = new HomeWorkLocationsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DATA, TYPE_RECENT);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Pass the result intent's extras; Bundle.getParcelable returns null when no selection is
     * stored.
     */
    public static AddressModel getAddressSelection(Bundle data){
        return data.getParcelable(DATA_ADDRESS_SELECTED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_locations, container, false);

        ButterKnife.bind(this, view);


        // Activate the data
        initData();

        return view;
    }

    // Fetches data for the dialog
    private void initData() {

        Bundle sData = getArguments();

        // getInt returns 0 when the key is missing, and 0 matches none of the three cases.
        int type = sData.getInt(EXTRA_DATA);


        switch (type){
            case TYPE_HOME:
                ArrayList<AddressModel> mHomeAddressList = LocationsSingleton.getInstance(getContext()).getHomeLocations();
                // The array is sized to the list, so toArray fills and returns that same array.
                // Arrays.asList then wraps it as a fixed-size list, so later adds or removals in
                // the singleton's list do not reach the adapter. The same holds for the other two
                // cases.
                AddressModel[] mHomeModels= new AddressModel[mHomeAddressList.size()];
                mHomeModels = mHomeAddressList.toArray(mHomeModels);
                mAdapter = new LocationsAdapter(Arrays.asList(mHomeModels), this);
                break;

            case TYPE_WORK:
                ArrayList<AddressModel> mWorkAddressList = LocationsSingleton.getInstance(getContext()).getWorkLocations();
                AddressModel[] mWorkModels= new AddressModel[mWorkAddressList.size()];
                mWorkModels = mWorkAddressList.toArray(mWorkModels);
                mAdapter = new LocationsAdapter(Arrays.asList(mWorkModels), this);

                break;

            case TYPE_RECENT:
                ArrayList<AddressModel> mRecentsAddressList = LocationsSingleton.getInstance(getContext()).getRecentLocations();
                AddressModel[] mRecentModels= new AddressModel[mRecentsAddressList.size()];
                mRecentModels = mRecentsAddressList.toArray(mRecentModels);
                mAdapter = new LocationsAdapter(Arrays.asList(mRecentModels), this);

                break;

            default: dismiss();

        }



        // Initialize recycler view
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLocationsRecyclerView.setLayoutManager(mLayoutManager);
        mLocationsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLocationsRecyclerView.setAdapter(mAdapter);


        // The empty-state text is only ever made visible here, never hidden; with 0 rows it shows,
        // with 1 or more it stays as inflated.
        if(mAdapter.getItemCount() == 0){
            mNoLocationsTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tapping the emptyOne view closes the dialog without sending any result to the target
     * fragment.
     */
    @OnClick(R.id.emptyOne)
    void onEmptyOneClicked(View view){
        dismiss();
    }


    @Override
    public void onItemClicked(AddressModel location) {
        // Uses the same key that getAddressSelection reads.
        Intent intent = new Intent().putExtra(DATA_ADDRESS_SELECTED, location);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        dismiss();
    }
}
