package com.synerex.marandyguide.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.fragments.SummaryRateFragment;
import com.synerex.marandyguide.fragments.TrackYourTaxiFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one job from the taxi lists: its car on the map in track mode, otherwise its summary and
 * the driver rating. SummaryRateFragment reads the order from this activity's intent (see
 * SummaryRateFragment.getInstance).
 */
public class HistoryRateActivity extends AppCompatActivity {

    private static final String DATA_TRACK_MY_TAXI = "extra_track_my_taxi";
    private static final String DATA_JOB_ID = "extra_job_id";

    /**
     * The request code TrackYourTaxiFragment passes to startResolutionForResult.
     */
    private static final int REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS = 99;

    public static Intent getInstance(Context context, boolean isTrackMyTaxi, String jobId) {
        Intent intent = new Intent(context, HistoryRateActivity.class);
        intent.putExtra(DATA_TRACK_MY_TAXI, isTrackMyTaxi);
        intent.putExtra(DATA_JOB_ID, jobId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        boolean isTrackMyTaxi = getIntent().getBooleanExtra(DATA_TRACK_MY_TAXI, false);
        setTitle(isTrackMyTaxi ? R.string.menu_track_your_taxi : R.string.menu_summary);

        if (savedInstanceState == null) {
            Fragment fragment;
            if (isTrackMyTaxi)
                fragment = TrackYourTaxiFragment.getInstance(getIntent().getStringExtra(DATA_JOB_ID));
            else
                fragment = new SummaryRateFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings dialog was started with the activity, so its result does not reach the
        // fragment on its own.
        if (requestCode == REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
