package com.synerex.marandyguide.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.fragments.PickLocationFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts PickLocationFragment. The fragment reads the address type from this activity's intent,
 * sets the result and finishes the activity once an address is confirmed.
 */
public class PickLocationActivity extends AppCompatActivity {

    /**
     * The request code PickLocationFragment passes to startResolutionForResult.
     */
    private static final int REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        if (savedInstanceState == null) {
            Fragment fragment = new PickLocationFragment();
            fragment.setArguments(getIntent().getExtras());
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
