/*
 * Shows the user's name and two lists of saved locations, one for work and one for home, each with
 * its own WorkHomeLocationsAdapter filled from LocationsSingleton. onCreateView binds the views
 * before initData runs, because initData uses the bound recyclers and text view. The two add
 * buttons open a pick-location screen under different request codes. onActivityResult uses that
 * code to reload only the matching list from the singleton. The title set when the view is created
 * is cleared again in onDestroy.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.ChangePinActivity;
import com.synerex.marandyguide.adapters.WorkHomeLocationsAdapter;
import com.synerex.marandyguide.singleton.LocationsSingleton;
import com.synerex.marandyguide.utils.UserUtils;

public class ProfileFragment extends Fragment {

    /**
     * The two request codes must differ, since onActivityResult tells the lists apart only by this
     * value.
     */
    private static final int REQUEST_PICK_WORK_LOCATION = 302;
    private static final int REQUEST_PICK_HOME_LOCATION = 301;

    @BindView(R.id.recycle_view_work_locations)
    RecyclerView mWorkRecycler;

    @BindView(R.id.recycle_view_home_locations)
    RecyclerView mHomeRecycler;

    @BindView(R.id.textview_username)
    TextView mUsername;

    private WorkHomeLocationsAdapter mWorkAdapter;
    private WorkHomeLocationsAdapter mHomeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.menu_profile));
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before initData, or mWorkRecycler, mHomeRecycler and mUsername are
        // still null when initData uses them.
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        // Location type codes: 4 for work, 3 for home
        mWorkAdapter = new WorkHomeLocationsAdapter(getContext(),
                LocationsSingleton.getInstance(getContext()).getWorkLocations(),
                WorkHomeLocationsAdapter.TYPE_WORK);
        // The home list is built the same way as the work list but with TYPE_HOME, so each adapter
        // holds its own copy of the singleton's data for one kind.
        mHomeAdapter = new WorkHomeLocationsAdapter(getContext(),
                LocationsSingleton.getInstance(getContext()).getHomeLocations(),
                WorkHomeLocationsAdapter.TYPE_HOME);

        // Each recycler gets its own DefaultItemAnimator.
        mHomeRecycler.setItemAnimator(new DefaultItemAnimator());
        mWorkRecycler.setItemAnimator(new DefaultItemAnimator());

        mHomeRecycler.setAdapter(mHomeAdapter);
        mWorkRecycler.setAdapter(mWorkAdapter);

        // The name is read once, when the view is created, and is not refreshed after this.
        UserUtils userUtils = new UserUtils(getContext());
        String username = userUtils.getUsername();
        mUsername.setText(username);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the host activity's title so it does not keep this screen's title after the
        // fragment is gone.
        getActivity().setTitle("");
    }

    @OnClick(R.id.button_change_pin)
    void onChangePinButtonClicked(View view){
        Intent intent = new Intent(getContext(), ChangePinActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_add_home_location)
    void onAddHomeLocationButtonClicked(View view){
        // The helper returns an Intent, which is started for a result so that onActivityResult can
        // reload the home list.
        Intent pickLocationIntent = PickLocationFragment.getHomeInstance(getContext());
        startActivityForResult(pickLocationIntent, REQUEST_PICK_HOME_LOCATION);
    }

    @OnClick(R.id.button_add_work_location)
    void onAddWorkLocationButtonClicked(View view){
        Intent pickLocationIntent = PickLocationFragment.getWorkInstance(getContext());
        startActivityForResult(pickLocationIntent, REQUEST_PICK_WORK_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any other result code, leaves both lists as they were, and so does
        // a request code that matches neither constant.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_PICK_HOME_LOCATION){
                // The new list is read again from the singleton rather than from the returned
                // Intent, so the data parameter is not used.
                mHomeAdapter.setData(LocationsSingleton
                        .getInstance(getContext())
                        .getHomeLocations());
            } else if (requestCode == REQUEST_PICK_WORK_LOCATION){
                mWorkAdapter.setData(LocationsSingleton
                        .getInstance(getContext())
                        .getWorkLocations());
            }
        }
    }
}
