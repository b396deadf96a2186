package com.synerex.marandyguide.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.fragments.LoginFragment;
import com.synerex.marandyguide.utils.UserUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher. A logged-in user goes straight on to booking a taxi, as after a login; anyone else
 * gets the login form. The toolbar holds button_confirm_reset, which the PIN fragments look up,
 * relabel and show.
 */
public class AuthenticationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (new UserUtils(this).isLoggedIn()) {
            startActivity(MainActivity.getMenuBookATaxiIntentInstance(this));
            finish();
            return;
        }

        setContentView(R.layout.activity_toolbar_confirm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The fragments set their own titles and clear them again when they go.
        setTitle("");

        // On recreation the fragment manager restores the container itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new LoginFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow shown by the PIN fragments pops them like back does.
        onBackPressed();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
