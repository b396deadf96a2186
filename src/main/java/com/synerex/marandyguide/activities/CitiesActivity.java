package com.synerex.marandyguide.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.fragments.CitiesFragment;
import com.synerex.marandyguide.fragments.MenuFragment;
import com.synerex.marandyguide.singleton.TokenIdSingleton;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the city list. MenuFragment (the business categories of a city) goes on top of it, and
 * finishes this activity when a category is chosen.
 */
public class CitiesActivity extends AppCompatActivity {

    private static final String DATA_OPEN_CATEGORIES = "extra_open_categories";

    /**
     * Opens the categories of the city chosen before. With no city chosen yet, only the city list
     * shows.
     */
    public static Intent getCitiesIntentInstance(Context context) {
        Intent intent = new Intent(context, CitiesActivity.class);
        intent.putExtra(DATA_OPEN_CATEGORIES, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new CitiesFragment())
                    .commit();

            // The same add as CitiesFragment does on a tap, so back returns to the city list.
            if (getIntent().getBooleanExtra(DATA_OPEN_CATEGORIES, false)
                    && !TokenIdSingleton.getInstance().getCityID().isEmpty()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, new MenuFragment())
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is shown by MenuFragment; going up pops it back to the city list.
        onBackPressed();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
