/*
 * Drives the drawer shell and the city and category screens under Robolectric, each test beginning
 * with a user logged in through AppHarness. rows and collect flatten every row a RecyclerView has
 * laid out into one string of its texts, which the tests compare with what the backend sends.
 * shown and categories read whichever fragment sits in the container, after idling the main looper
 * where a click has just queued a transaction. Each test builds its activity with setup(), clicks
 * views, then checks the intent the screen started and the ids the screens stored in
 * TokenIdSingleton.
 */
package com.synerex.marandyguide;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerex.marandyguide.activities.CitiesActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.fragments.LocationFragment;
import com.synerex.marandyguide.fragments.MenuFragment;
import com.synerex.marandyguide.fragments.PaymentsFragment;
import com.synerex.marandyguide.fragments.ProfileFragment;
import com.synerex.marandyguide.fragments.RestaurantsFragment;
import com.synerex.marandyguide.fragments.TaxiHistoryFragment;
import com.synerex.marandyguide.singleton.TokenIdSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.synerex.marandyguide.AppHarness.chooseFromDrawer;
import static com.synerex.marandyguide.AppHarness.lastToast;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell (drawer), and choosing a city and a category, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {

    /** The texts of a list's rows, as shown. */
    static List<String> rows(RecyclerView list) {
        // Only child views already attached are read, so a list whose adapter has not filled yet,
        // or rows scrolled off screen, give fewer entries; tests therefore poll the count with
        // waitUntil before reading texts.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            // Every TextView adds its text and one space, so trim drops the trailing space; a row
            // holding "London" alone gives "London", and one with a title and a subtitle gives
            // "Title Subtitle".
            texts.add(row.toString().trim());
        }
        return texts;
    }

    /**
     * Depth-first walk in child order, so texts join in the order the layout declares them.
     * Buttons are TextViews and are included too, while views of other kinds, such as images, add
     * nothing.
     */
    private static void collect(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /** The category list of MenuFragment, shown over the city list. */
    private static RecyclerView categories(CitiesActivity activity) {
        // The click that chose a city commits its fragment transaction through the main looper;
        // idling first lets findFragmentById see MenuFragment rather than the previous screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(menu instanceof MenuFragment);
        // Searched inside the fragment's own view, because the category list has the same id as
        // the city list of the activity.
        return menu.getView().findViewById(R.id.recycle_view_cities);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theDrawerOpensEveryScreenItNames() {
        AppHarness.logIn("Ivy Ray", "+442079460201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getMenuBookATaxiIntentInstance(RuntimeEnvironment.getApplication())).setup().get();
        // The book-a-taxi intent opens on the location screen, and "Track your taxi" is expected
        // disabled for this user, who has booked nothing here.
        assertTrue(shown(main) instanceof LocationFragment);
        assertFalse(main.findViewById(R.id.button_track_your_taxi).isEnabled());

        // items and screens are parallel arrays: the i-th drawer entry must leave an instance of
        // the i-th fragment class in the container. Book a taxi comes last, so the loop also
        // checks returning to the first screen after the others.
        int[] items = {R.id.button_your_taxi_history, R.id.button_restaurants, R.id.button_profile,
                R.id.button_payments, R.id.button_book_a_taxi};
        Class<?>[] screens = {TaxiHistoryFragment.class, RestaurantsFragment.class, ProfileFragment.class,
                PaymentsFragment.class, LocationFragment.class};
        for (int i = 0; i < items.length; i++) {
            chooseFromDrawer(main, items[i]);
            assertEquals(screens[i], shown(main).getClass());
        }

        // Choosing a city does not swap a fragment: the shell starts CitiesActivity and finishes
        // itself.
        chooseFromDrawer(main, R.id.button_city);
        assertTrue(AppHarness.started(main, CitiesActivity.class) != null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCityThenACategoryOpensItsScreen() {
        AppHarness.logIn("Jo Kerr", "+442079460202");
        // A phone with no SIM and no device id: the requests name it by its Android id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The value written here is what getRequesterID is then expected to return, checked once
        // the cities have loaded.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8af3c2d17e5b9046");
        CitiesActivity activity = Robolectric.buildActivity(CitiesActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.recycle_view_cities);
        // The cities arrive from the backend asynchronously, so the test waits for exactly two
        // rows rather than asserting straight after setup.
        waitUntil("the cities show", () -> rows(cities).size() == 2);
        assertEquals("8af3c2d17e5b9046", TokenIdSingleton.getInstance().getRequesterID(activity));
        assertEquals("London", rows(cities).get(0));
        assertEquals("Manchester", rows(cities).get(1));

        // Tapping the first row opens MenuFragment over the list and stores that city's id, "1",
        // in TokenIdSingleton.
        cities.getChildAt(0).performClick();
        RecyclerView categories = categories(activity);
        waitUntil("the categories show", () -> rows(categories).size() == 5);
        assertEquals("1", TokenIdSingleton.getInstance().getCityID());
        assertEquals("Taxi", rows(categories).get(0));

        // The fifth category is one the app does not offer yet: it only shows the "coming soon"
        // toast and the activity stays open.
        categories.getChildAt(4).performClick();
        assertEquals(activity.getString(R.string.error_coming_soon), lastToast());
        assertFalse(activity.isFinishing());

        // The second category stores its id "12" and opens MainActivity. The extras are compared
        // through their string forms because Bundle does not override equals.
        categories.getChildAt(1).performClick();
        assertEquals("12", TokenIdSingleton.getInstance().getCategoryID());
        Intent next = AppHarness.started(activity, MainActivity.class);
        assertEquals(MainActivity.getMenuRestaurantsIntentInstance(activity).getExtras().toString(), next.getExtras().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeOpensTheCategoriesOfTheStoredCity() {
        AppHarness.logIn("Kit Lane", "+442079460203");
        // A city id stored before the shell starts acts as a city chosen earlier; Home then opens
        // the categories of that city, two of them, instead of the city list.
        TokenIdSingleton.getInstance().setCityID("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFromDrawer(main, R.id.button_home);
        Intent next = AppHarness.started(main, CitiesActivity.class);
        // Robolectric only records the intent Home started, so the test builds it into a
        // CitiesActivity by hand.
        CitiesActivity activity = Robolectric.buildActivity(CitiesActivity.class, next).setup().get();
        RecyclerView categories = categories(activity);
        waitUntil("the city's categories show", () -> rows(categories).size() == 2);
        assertEquals("Restaurants", rows(categories).get(1));
    }
}
