/*
 * Checks that the app's launch intent names AuthenticationActivity, and that starting it with that
 * intent puts a LoginFragment in the container and starts no other activity.
 */
package com.synerex.marandyguide.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.fragments.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @Test
    public void theLauncherShowsTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AuthenticationActivity.class.getName(), launch.getComponent().getClassName());

        // The real launch intent is used, so any extras or flags it carries reach the activity as
        // they would on a device.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, launch).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof LoginFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
