/*
 * Drives the app's restaurant, table-booking, take-away, checkout and order-line screens end to
 * end under Robolectric, checking both what the views show and the bookings the backend records
 * through FoodCommands. Each test logs in through AppHarness and then walks the launcher, the taxi
 * screen's drawer, the city list and a category via fromTheLauncherTo or openRestaurant, building
 * each next activity by hand from the intent the previous one started. Clicks are followed by
 * idle(), which runs the main looper, and waitUntil polls for work that finishes later. Rows,
 * dialogs and pager pages are found by their text or fragment tag. Results from picker activities
 * are fed back with receiveResult. The basket lives in OrderRestaurantSingleton and a saved card
 * in PaymentSingleton, and both outlast a single screen.
 */
package com.synerex.marandyguide;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.wallet.PaymentData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.stripe.android.model.Card;
import com.synerex.marandyguide.activities.AuthenticationActivity;
import com.synerex.marandyguide.activities.CitiesActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.OrderLineDetailsActivity;
import com.synerex.marandyguide.activities.PickLocationActivity;
import com.synerex.marandyguide.activities.RestaurantDetailsActivity;
import com.synerex.marandyguide.adapters.CheckoutCartAdapter;
import com.synerex.marandyguide.adapters.RestaurantsAdapter;
import com.synerex.marandyguide.communication.api_models.models.RestaurantModel;
import com.synerex.marandyguide.dialogs.PaymentTypeDialogFragment;
import com.synerex.marandyguide.fragments.OrderLineFragment;
import com.synerex.marandyguide.fragments.RestaurantsFragment;
import com.synerex.marandyguide.models.OrderRestaurantModel;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.utils.views.NoSwipeViewPager;
import com.synerex.marandyguide.utils.views.number_picker.NumberPicker;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.FoodCommands;

import static com.synerex.marandyguide.AppHarness.backend;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The restaurant and order-line jobs, each from the app's launcher as a logged-in user who
 * picks London, against the backend stand-in. A phone tall enough to show each list whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FoodJobsTest {

    /**
     * The Robolectric application, used as the context for adapters, permission grants and the
     * payment singleton.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // Taken from Robolectric's runtime, so it is the same application instance that the
        // activities built in the tests run in.
        mApp = RuntimeEnvironment.getApplication();
        // Called before any screen is built, so the backend exists before the app's first request;
        // the returned value is not kept.
        AppHarness.backend();
        // The device stands in Trafalgar Square.
        AppHarness.deviceAt(51.5080, -0.1281);
    }

    @After
    public void tearDown() {
        // Lets the last click's debouncing end before the next test.
        idle();
    }

    // ---- restaurant list ----

    @Test
    public void restaurantListShowsTheCitysRestaurantsWithDrivingDistances() {
        // Logging in first makes the launcher go straight on to the main screen instead of showing
        // authentication.
        AppHarness.logIn("Ria Vale", "+442079468101");
        // The category row is matched by its exact text in the city's category list.
        MainActivity main = fromTheLauncherTo("Restaurants");
        // The main screen hosts the list in the fragment placed in R.id.container.
        assertTrue(shown(main) instanceof RestaurantsFragment);
        RecyclerView list = main.findViewById(R.id.recyclerview_list);
        // Distances arrive after the rows, so this polls until one row's distance is filled; only
        // then are the other rows' distances checked.
        waitUntil("the distances show", () -> "2.6 mi".equals(textIn(row(list, "Green Leaf Kitchen"), R.id.textview_distance)));
        // The count comes from the adapter, not from the attached children, so it is independent
        // of how many rows are laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        View bella = row(list, "Bella Napoli");
        assertEquals("12 Old Compton Street, London", textIn(bella, R.id.textview_address));
        assertEquals("0.4 mi", textIn(bella, R.id.textview_distance));
        // A delta of zero requires the rating to be exactly 4 stars.
        assertEquals(4f, ((RatingBar) bella.findViewById(R.id.rating_bar_restaurant)).getRating(), 0f);
        // Each row's type icon is compared by the drawable resource it was created from, so every
        // restaurant type must map to its own resource.
        assertEquals(R.drawable.ic_restaurant, iconOf(bella));
        assertEquals(R.drawable.ic_vegan, iconOf(row(list, "Green Leaf Kitchen")));
        assertEquals(R.drawable.ic_halal, iconOf(row(list, "Spice Route")));
    }

    @Test
    public void aRestaurantRowReusedForOneWithNoDistanceShowsNone() {
        // Gson's fromJson parses leniently, which is what lets the keys go unquoted and the
        // strings use single quotes. The second restaurant has no mileage, which is the case under
        // test.
        RestaurantsAdapter adapter = new RestaurantsAdapter(mApp, new Gson().fromJson("[{name: 'Bella Napoli', mileage: 0.4,"
                + " media: {}, type: {}}, {name: 'Spice Route', media: {}, type: {}}]", new TypeToken<List<RestaurantModel>>() {
        }.getType()), null);
        // The parent is a FrameLayout in a context themed with the app theme, because inflating
        // the row layout needs the theme's attributes. View type 0 is the only one used here.
        RestaurantsAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(mApp, R.style.AppTheme)), 0);
        // The same holder is bound twice, once per position, the way a recycled row would be.
        adapter.onBindViewHolder(row, 0);
        assertEquals("0.4 mi", textIn(row.itemView, R.id.textview_distance));
        adapter.onBindViewHolder(row, 1);
        // After the row held "0.4 mi", binding a restaurant without mileage must clear the text to
        // empty rather than leave the old distance behind.
        assertEquals("", textIn(row.itemView, R.id.textview_distance));
    }

    // ---- restaurant details ----

    @Test
    public void restaurantDetailsShowTheDescriptionAndTheContactTabDoesItsPart() {
        AppHarness.logIn("Rob Dean", "+442079468102");
        // With CALL_PHONE granted, the call button is expected to start ACTION_CALL directly, as
        // checked below.
        shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        RestaurantDetailsActivity details = openRestaurant("Bella Napoli");
        assertEquals("Wood-fired Neapolitan pizza and fresh pasta in the heart of Soho.",
                ((TextView) details.findViewById(R.id.textview_description)).getText().toString());
        TabLayout tabs = details.findViewById(R.id.tablayout_tabs);
        // The details screen has three tabs: booking (0), take-away (1) and contact (2).
        assertEquals(3, tabs.getTabCount());

        View contact = selectTab(details, 2);
        RecyclerView hours = contact.findViewById(R.id.recycle_view_opening_hours);
        // The opening hours load after the tab opens, so this polls until all seven day rows are
        // attached.
        waitUntil("the opening hours show", () -> hours.getChildCount() == 7);
        // This maps Calendar's Sunday-first DAY_OF_WEEK (Sunday is 1) onto rows that start on
        // Monday. Monday (2) gives (2+5)%7 = 0, Friday (6) gives 4 and Sunday (1) gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            // Exactly one row, today's, is selected.
            assertEquals(i == today, hours.getChildAt(i).isSelected());
        }
        // Row 4 is Friday, which matches the day mapping above.
        assertEquals("Fri", textIn(hours.getChildAt(4), R.id.textview_day));
        // The expected time text ends in a space, so the comparison is exact, including that
        // space.
        assertEquals("11:00 - 23:00 ", textIn(hours.getChildAt(4), R.id.textview_time));

        contact.findViewById(R.id.tab_email_us).performClick();
        // The email intent comes wrapped in another intent under EXTRA_INTENT, so the send intent
        // is read out of that extra.
        Intent email = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("hello@bellanapoli.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Idling between the contact buttons lets each click's debounce end, so the next click is
        // not swallowed.
        idle();
        contact.findViewById(R.id.tab_call_us).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from the restaurant's data, as a tel: URI.
        assertEquals("tel:+442074940101", call.getData().toString());
        idle();
        contact.findViewById(R.id.tab_website).performClick();
        assertEquals("http://bellanapoli.example", shadowOf(details).getNextStartedActivity().getData().toString());
        idle();
        // Find swaps the opening-hours block for a map, so the map becomes visible and
        // linear_layout_open gone.
        contact.findViewById(R.id.tab_find).performClick();
        MapView map = contact.findViewById(R.id.map);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.linear_layout_open).getVisibility());
        // cameraOf waits until the map has been handed over before reading the camera, because the
        // map arrives asynchronously.
        CameraPosition camera = cameraOf(map);
        assertEquals(51.5133, camera.target.latitude, 1e-9);
        assertEquals(-0.1318, camera.target.longitude, 1e-9);
        // The camera is centred on the restaurant's coordinates at zoom 14. The 1e-9 deltas
        // require the coordinates to be passed through unchanged.
        assertEquals(14f, camera.zoom, 0f);
    }

    // ---- table booking ----

    @Test
    public void bookATableThenPreOrderFoodForIt() {
        // The user is kept so its ID can look up the bookings the backend stored for it.
        BackendServer.User user = AppHarness.logIn("Ray Moss", "+442079468103");
        RestaurantDetailsActivity details = openRestaurant("Bella Napoli");
        // Tab 0 is table booking.
        View book = selectTab(details, 0);
        // The date button both opens the date and time wheels and, when clicked again, confirms
        // them.
        TextView dateButton = book.findViewById(R.id.button_date);

        // Today at 00:00 has passed.
        dateButton.performClick();
        // Each click on the date button is followed by idle, so the wheels are shown before they
        // are tapped and the click debounce has ended.
        idle();
        pickDateTime(book, 0, 0, 0);
        dateButton.performClick();
        // Confirming a time that has already passed leaves the booking undone and shows the
        // picker-date error as a toast.
        assertEquals(details.getString(R.string.error_picker_date), AppHarness.lastToast());
        idle();

        dateButton.performClick();
        idle();
        // Day index 1 is tomorrow, as the date checked below shows, at 19:30.
        pickDateTime(book, 1, 19, 30);
        dateButton.performClick();
        idle();
        // Only the time suffix is checked, because the date part depends on when the test runs.
        assertTrue(dateButton.getText().toString().endsWith(" 19:30"));
        NumberPicker guests = book.findViewById(R.id.number_picker);
        for (int i = 0; i < 3; i++) {
            // Child 2 of the number picker adds one guest per click. Three clicks from the
            // starting one give the "4" guests checked below.
            guests.getChildAt(2).performClick();
        }
        book.findViewById(R.id.button_book_table).performClick();
        // Booking is asynchronous, so this polls until the thank-you dialog is added under its
        // tag.
        waitUntil("the thank-you shows", () -> dialogView(details, "BookATableThankYouDialogFragment") != null);
        View thanks = dialogView(details, "BookATableThankYouDialogFragment");
        // The table booking is the user's first booking, at index 0.
        JsonObject table = backend().area(FoodCommands.class).bookingsOf(user.userID).get(0);
        assertEquals(string(table, "orderID"), textIn(thanks, R.id.textview_order_number));
        assertEquals("table", string(table, "kind"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The expected date is tomorrow formatted as MM/dd/yyyy with Locale.US, so it matches the
        // backend's stored date whatever the device locale.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(tomorrow.getTime()), string(table, "date"));
        assertEquals("19:30", string(table, "time"));
        assertEquals("4", string(table, "tableGuest"));

        // The thank-you dialog's order button turns the screen into a pre-order. The tabs are
        // hidden and the pager is moved to the take-away page.
        thanks.findViewById(R.id.button_order).performClick();
        idle();
        assertEquals(View.GONE, details.findViewById(R.id.tablayout_tabs).getVisibility());
        NoSwipeViewPager pager = details.findViewById(R.id.viewpager);
        // Because the pager cannot be swiped, the page can only change through code such as this
        // button.
        assertEquals(1, pager.getCurrentItem());
        View takeAway = pageView(details, 1);
        waitUntil("the menu shows", () -> wheel(takeAway, R.id.wheelpicker_item_name).getData().size() == 3);
        // Position 2 on the item wheel is Tiramisu, which is the dish checked in the pre-order
        // below.
        tapWheel(wheel(takeAway, R.id.wheelpicker_item_name), 2);
        addToBasket(details, takeAway);
        takeAway.findViewById(R.id.button_view_basket).performClick();
        idle();
        View checkout = dialogView(details, "CheckoutDialogFragment");
        // For a pre-order the checkout hides this section, and cash is tapped straight away.
        assertEquals(View.GONE, checkout.findViewById(R.id.linear_layout).getVisibility());
        checkout.findViewById(R.id.button_cash).performClick();
        waitUntil("the order is booked", () -> dialogView(details, "CheckoutThankYouDialogFragment") != null);

        List<JsonObject> bookings = backend().area(FoodCommands.class).bookingsOf(user.userID);
        // The pre-order is stored as the user's second booking, after the table booking.
        JsonObject preOrder = bookings.get(1);
        assertEquals(string(preOrder, "orderID"),
                textIn(dialogView(details, "CheckoutThankYouDialogFragment"), R.id.textview_order_number));
        assertEquals("dine-in", string(preOrder, "bookingType"));
        // The two bookings are linked both ways: the pre-order names the table's order ID, and the
        // table lists the pre-order's ID in preOrders.
        assertEquals(string(table, "orderID"), string(preOrder, "tableOrderID"));
        assertEquals(string(preOrder, "orderID"), bookings.get(0).getAsJsonArray("preOrders").get(0).getAsString());
        assertEquals("Tiramisu", string(preOrder.getAsJsonArray("order").get(0).getAsJsonObject(), "name"));
    }

    // ---- take-away ----

    @Test
    public void takeAwayAddsAPizzaWithItsChoicesAndAStarter() {
        AppHarness.logIn("Rae Holt", "+442079468104");
        RestaurantDetailsActivity details = openRestaurant("Bella Napoli");
        // Tab 1 is take-away.
        View takeAway = selectTab(details, 1);
        waitUntil("the menu shows", () -> wheel(takeAway, R.id.wheelpicker_item_name).getData().size() == 3);
        // The item wheel lists the menu's three dishes in menu order.
        assertEquals(Arrays.asList("Margherita", "Garlic bread", "Tiramisu"), wheel(takeAway, R.id.wheelpicker_item_name).getData());
        // The price wheel holds one price per option of the selected dish, so the first dish
        // offers two options at £8.50 and £10.50.
        assertEquals(Arrays.asList("£8.50", "£10.50"), wheel(takeAway, R.id.wheelpicker_item_price).getData());
        // The info text joins the selected option's name and its description with " - ".
        assertEquals("Classic - San Marzano tomato and fior di latte",
                ((TextView) details.findViewById(R.id.textview_take_away_info)).getText().toString());

        // Add on a pizza opens the toppings dialog titled with the selected option.
        takeAway.findViewById(R.id.button_add).performClick();
        idle();
        View toppings = dialogView(details, "ToppingsDialogFragment");
        assertEquals("Classic", textIn(toppings, R.id.textview_name));
        toppings.findViewById(R.id.button_add_to_cart).performClick();
        // Adding to the cart before a size is chosen is refused with the select-size toast, and
        // the dialog stays open.
        assertEquals(details.getString(R.string.error_please_select_size), AppHarness.lastToast());
        idle();
        RecyclerView groups = toppings.findViewById(R.id.recycle_view_toppings);
        // Each choose call opens a group and ticks one entry.
        choose(groups, "Sizes", "Large");
        choose(groups, "Crusts", "Stuffed");
        choose(groups, "Toppings", "Mushrooms");
        // Pepperoni is ticked directly because the toppings group is already open from the line
        // above.
        row(groups, "Pepperoni").performClick();
        idle();
        ((NumberPicker) toppings.findViewById(R.id.number_picker)).getChildAt(2).performClick();
        toppings.findViewById(R.id.button_add_to_cart).performClick();
        idle();
        // (8.50 + 4.00 large + 1.50 stuffed + 0.80 + 0.80) x 2
        assertEquals("£31.20", textIn(takeAway, R.id.textview_price));
        // The badge counts basket entries, not items, so two pizzas in one entry show "1".
        assertEquals("1", ((TextView) details.findViewById(R.id.textview_badge)).getText().toString());

        tapWheel(wheel(takeAway, R.id.wheelpicker_item_name), 1);
        // Choosing garlic bread replaces the specific wheel's data with that dish's two options.
        assertEquals(Arrays.asList("Plain", "With cheese"), wheel(takeAway, R.id.wheelpicker_item_specific).getData());
        tapWheel(wheel(takeAway, R.id.wheelpicker_item_specific), 1);
        // Tapping a specific option moves the price wheel to the same position.
        assertEquals(1, wheel(takeAway, R.id.wheelpicker_item_price).getCurrentItemPosition());
        assertEquals("With cheese - Topped with mozzarella",
                ((TextView) details.findViewById(R.id.textview_take_away_info)).getText().toString());
        addToBasket(details, takeAway);
        // The running total goes from £31.20 to £35.45, so garlic bread with cheese adds £4.25.
        assertEquals("£35.45", textIn(takeAway, R.id.textview_price));
        assertEquals("2", ((TextView) details.findViewById(R.id.textview_badge)).getText().toString());

        // The page's view made anew, as on a return from the back stack: the held menu fills it.
        Fragment page = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view at
        // once, without leaving the fragment.
        details.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        details.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(3, wheel(page.getView(), R.id.wheelpicker_item_name).getData().size());
        // The rebuilt view is filled from the menu the fragment already holds, so no spinner shows
        // and the wheel has all three dishes at once.
        assertEquals(View.GONE, page.getView().findViewById(R.id.progress_bar).getVisibility());
        // Turning the phone recreates the screen mid-order; the basket keeps both entries.
        details.recreate();
        idle();
        // The basket lives in OrderRestaurantSingleton, outside the activity, so it still holds
        // both entries after recreate().
        assertEquals(2, OrderRestaurantSingleton.getInstance().getOrders().size());
    }

    @Test
    public void addOnAnEmptyMenuOpensNothing() {
        AppHarness.logIn("Ray Dunn", "+442079468108");
        // The named city's restaurant has an empty menu.
        RestaurantDetailsActivity details = openRestaurant("Manchester", "Northern Quarter Diner");
        View takeAway = selectTab(details, 1);
        // With no dishes to count, the test instead waits for the progress bar to go, which marks
        // the menu load as finished.
        waitUntil("the menu is in", () -> takeAway.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        takeAway.findViewById(R.id.button_add).performClick();
        idle();
        // With nothing selected, Add shows no toppings dialog, so no fragment is added under that
        // tag.
        assertNull(dialogView(details, "ToppingsDialogFragment"));
    }

    // ---- checkout ----

    @Test
    @SuppressWarnings("unchecked")
    public void aCartRowReusedForALineThatIsNoPizzaShowsNoPizzaChoices() {
        // The first line is a pizza with a size, a crust and one selected topping. The second is a
        // starter that has none of these.
        RecyclerView.Adapter cart = new CheckoutCartAdapter(new Gson().fromJson("[{type: 'Pizza', quantity: 1,"
                + " option: {price: '8.50'}, selectedSize: {name: 'Large', price: '4.00'}, selectedCrust: {name: 'Thin', price: '0'},"
                + " toppings: [{name: 'Mushrooms', price: '0.80'}], selectedToppings: [0]}, {type: 'Starter', quantity: 1,"
                + " option: {price: '3.50'}}]", new TypeToken<List<OrderRestaurantModel>>() {
        }.getType()), null);
        // The themed parent is needed for inflation, as with the restaurant row above.
        RecyclerView.ViewHolder row = cart.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(mApp, R.style.AppTheme)), 0);
        cart.onBindViewHolder(row, 0);
        // The size line shows the size name followed by its price in pounds.
        assertEquals("Size: Large(£4.00)", textIn(row.itemView, R.id.textview_size));
        cart.onBindViewHolder(row, 1);
        // When the holder is rebound to the starter, all three pizza-only views must be hidden
        // rather than keep the pizza's text.
        for (int id : new int[]{R.id.textview_size, R.id.textview_crust, R.id.textview_toppings}) {
            assertEquals(View.GONE, row.itemView.findViewById(id).getVisibility());
        }
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void checkoutDeliversToAnAddressFromTheMapAndPaysByCard() {
        BackendServer.User user = AppHarness.logIn("Rex Lowe", "+442079468105");
        // The shadowed geocoder answers with one address that carries the postcode, which the
        // pick-location screen resolves from the device position.
        GeocoderShadow.use(GeocoderShadow.address(null, null, "Trafalgar Square", "WC2N 5DN", 51.5080, -0.1281));
        // A stored card expiring two years ahead stays valid on any run date. It lives in
        // PaymentSingleton beyond this test, hence the removal in finally.
        PaymentSingleton.getInstance(mApp).addCard(mApp, new Card("4242424242424242", 12, Calendar.getInstance().get(Calendar.YEAR) + 2, "123"));
        try {
            RestaurantDetailsActivity details = openRestaurant("Bella Napoli");
            View takeAway = selectTab(details, 1);
            waitUntil("the menu shows", () -> wheel(takeAway, R.id.wheelpicker_item_name).getData().size() == 3);
            // Garlic bread with cheese (£4.25) and then, after the second add, a tiramisu slice.
            tapWheel(wheel(takeAway, R.id.wheelpicker_item_name), 1);
            tapWheel(wheel(takeAway, R.id.wheelpicker_item_specific), 1);
            addToBasket(details, takeAway);
            tapWheel(wheel(takeAway, R.id.wheelpicker_item_name), 2);
            addToBasket(details, takeAway);

            details.findViewById(R.id.layout_basket).performClick();
            idle();
            View checkout = dialogView(details, "CheckoutDialogFragment");
            RecyclerView cart = checkout.findViewById(R.id.recycler_view_cart);
            waitUntil("the cart shows", () -> cart.getChildCount() == 2);
            // The total of £9.20 is £4.25 plus £4.95 for the slice.
            assertEquals("£9.20", textIn(checkout, R.id.textview_total));
            // The slice's cart row is found by its option-and-description text, and its remove
            // link is tapped.
            row(cart, "Slice - Mascarpone, coffee and cocoa").findViewById(R.id.textview_remove).performClick();
            idle();
            assertEquals("£4.25", textIn(checkout, R.id.textview_subtotal));
            assertEquals("£4.25", textIn(checkout, R.id.textview_total));
            assertEquals("1", ((TextView) details.findViewById(R.id.textview_badge)).getText().toString());
            // Card payment stays disabled until a delivery address is set.
            assertFalse(checkout.findViewById(R.id.button_card).isEnabled());

            checkout.findViewById(R.id.linear_layout_set_address).performClick();
            // The address picker is started for a result. Robolectric does not run it, so it is
            // built below from that intent.
            Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
            PickLocationActivity picker = Robolectric.buildActivity(PickLocationActivity.class, pick).setup().get();
            TextView address = picker.findViewById(R.id.autotextview_current_address);
            // The address is resolved after the screen opens, so this polls until the text is
            // filled.
            waitUntil("the address shows", () -> address.getText().length() > 0);
            // Tapping the marker asks for the door number in a dialog before the picker returns.
            picker.findViewById(R.id.imageview_marker).performClick();
            idle();
            View door = dialogView(picker, "ConfirmNoDialog");
            ((EditText) door.findViewById(R.id.edittext_door_no)).setText("7");
            door.findViewById(R.id.button_ok).performClick();
            // OK finishes the picker with its result set.
            assertTrue(picker.isFinishing());
            // The picker's result code and intent are handed back to the details screen for the
            // request it started.
            shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
            // After the result, the address line carries the geocoded postcode and card payment
            // becomes enabled.
            assertTrue(textIn(checkout, R.id.textview_address).contains("WC2N 5DN"));
            assertTrue(checkout.findViewById(R.id.button_card).isEnabled());

            TextView time = checkout.findViewById(R.id.textview_time);
            // The delivery time starts as ASAP.
            assertEquals("ASAP", time.getText().toString());
            // As with the date button, the first click opens the time wheel and the second
            // confirms the tapped entry.
            time.performClick();
            idle();
            WheelPicker times = checkout.findViewById(R.id.wheelpicker_time);
            tapWheel(times, 1);
            time.performClick();
            idle();
            // The chosen entry is read from the wheel's data so the check does not depend on the
            // current clock.
            String chosen = (String) times.getData().get(1);
            assertEquals(chosen, time.getText().toString());

            // Note opens a dialog, and its text is copied back into the checkout.
            checkout.findViewById(R.id.textview_note).performClick();
            idle();
            View note = dialogView(details, "NoteDialogFragment");
            ((EditText) note.findViewById(R.id.edittext_extras)).setText("Ring the bell");
            note.findViewById(R.id.button_done).performClick();
            idle();
            assertEquals("Ring the bell", textIn(checkout, R.id.textview_note));

            // Card opens the payment-type dialog, and credit card pays with the saved card.
            checkout.findViewById(R.id.button_card).performClick();
            idle();
            dialogView(details, "PaymentTypeDialogFragment").findViewById(R.id.button_credit_card).performClick();
            waitUntil("the order is booked", () -> dialogView(details, "CheckoutThankYouDialogFragment") != null);

            JsonObject order = backend().area(FoodCommands.class).bookingsOf(user.userID).get(0);
            assertEquals(string(order, "orderID"),
                    textIn(dialogView(details, "CheckoutThankYouDialogFragment"), R.id.textview_order_number));
            assertEquals("Card", string(order, "paymentType"));
            // Only the token's "tok_" prefix is checked, since the token itself varies.
            assertTrue(string(order, "tokenID").startsWith("tok_"));
            assertEquals("delivery", string(order, "bookingType"));
            assertEquals("7", string(order, "deliveryHouseNo"));
            assertEquals("WC2N 5DN", string(order, "deliveryPostcode"));
            assertEquals(chosen, string(order, "time"));
            assertEquals("Ring the bell", string(order, "notes"));
            // Removing the slice leaves the £4.25 garlic bread as the only order line and the
            // subtotal.
            assertEquals(4.25, order.get("subtotal").getAsDouble(), 1e-9);
            assertEquals(1, order.getAsJsonArray("order").size());
        } finally {
            // Runs even when an assertion fails, so the saved card does not carry into other
            // tests.
            PaymentSingleton.getInstance(mApp).deleteCard(mApp);
        }
    }

    @Test
    public void aGooglePayResultOnTheRestaurantScreenReachesThePaymentAndTheBooking() {
        BackendServer.User user = AppHarness.logIn("Gus Pym", "+442079468107");
        RestaurantDetailsActivity details = openRestaurant("Bella Napoli");
        View takeAway = selectTab(details, 1);
        waitUntil("the menu shows", () -> wheel(takeAway, R.id.wheelpicker_item_name).getData().size() == 3);
        tapWheel(wheel(takeAway, R.id.wheelpicker_item_name), 2);
        // The slice is added twice as two separate basket entries.
        addToBasket(details, takeAway);
        addToBasket(details, takeAway);
        details.findViewById(R.id.layout_basket).performClick();
        // The sheet shows; collection is tapped before its map is ready.
        details.getSupportFragmentManager().executePendingTransactions();
        View checkout = dialogView(details, "CheckoutDialogFragment");
        // Collection is chosen before the sheet's map is ready, which must not stop the card
        // button from working.
        checkout.findViewById(R.id.textview_collection).performClick();
        idle();
        checkout.findViewById(R.id.button_card).performClick();
        idle();
        // Two tiramisu slices: the amount that Google Pay would be given, with two decimals.
        assertEquals("£9.90", textIn(dialogView(details, "PaymentTypeDialogFragment"), R.id.textview_fee_amount));

        // Google Pay answers the activity with its payment data (made by the wallet stand-in).
        Intent data = new Intent();
        // PaymentData is built through Robolectric's reflection helpers from its JSON and a
        // description. Each ClassParameter pairs the constructor argument's type with its value.
        Object paymentData = ReflectionHelpers.callConstructor(PaymentData.class,
                ReflectionHelpers.ClassParameter.from(String.class, "{\"id\": \"tok_googlepay1\"}"),
                ReflectionHelpers.ClassParameter.from(String.class, "Visa 4242"));
        // putInto writes the payment data into the intent, in the form the activity's result
        // handler reads it back.
        ReflectionHelpers.callInstanceMethod(paymentData, "putInto", ReflectionHelpers.ClassParameter.from(Intent.class, data));
        // The result goes to the restaurant screen under the dialog's request code, so it is the
        // activity that has to pass the payment on to the booking.
        shadowOf(details).callOnActivityResult(PaymentTypeDialogFragment.LOAD_PAYMENT_DATA_REQUEST_CODE, Activity.RESULT_OK, data);
        waitUntil("the order is booked", () -> dialogView(details, "CheckoutThankYouDialogFragment") != null);

        JsonObject order = backend().area(FoodCommands.class).bookingsOf(user.userID).get(0);
        assertEquals("Card", string(order, "paymentType"));
        // The token ID is taken from the JSON given to PaymentData.
        assertEquals("tok_googlepay1", string(order, "tokenID"));
        assertEquals("collection", string(order, "bookingType"));
    }

    // ---- order lines ----

    @Test
    public void orderLinesFilterByTypeAndAnOrderGoesHomeToTheCityList() {
        // The user is kept to read its booking from the backend later.
        BackendServer.User user = AppHarness.logIn("Rin Cole", "+442079468106");
        MainActivity main = fromTheLauncherTo("Order lines");
        assertTrue(shown(main) instanceof OrderLineFragment);
        RecyclerView list = main.findViewById(R.id.recyclerview_list);
        RecyclerView types = main.findViewById(R.id.recyclerview_filter);
        // The list is counted by attached children, three order lines.
        waitUntil("the order lines show", () -> list.getChildCount() == 3);

        // The filter button loads the types into a second list, so this waits for the type row to
        // appear.
        main.findViewById(R.id.button_filter).performClick();
        waitUntil("the types show", () -> row(types, "Bakery") != null);
        row(types, "Bakery").performClick();
        // Filtering is asynchronous, so this polls the adapter count down to the single matching
        // line.
        waitUntil("the list is filtered", () -> list.getAdapter().getItemCount() == 1);
        assertNotNull(row(list, "Rise Bakery"));
        // The filter label shows the active type, and tapping it clears the filter and hides the
        // label.
        TextView label = main.findViewById(R.id.textveiw_filter);
        assertEquals("Bakery", label.getText().toString());
        label.performClick();
        waitUntil("the filter is cleared", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, label.getVisibility());

        // The rows are polled again because the list is refilled after the filter clears.
        waitUntil("the rows are back", () -> row(list, "Corner Grocer") != null);
        row(list, "Corner Grocer").performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Order-line details are started for a result with request code 100, which is how the home
        // button below reaches the main screen.
        assertEquals(100, started.requestCode);
        OrderLineDetailsActivity details = Robolectric.buildActivity(OrderLineDetailsActivity.class, started.intent).setup().get();
        // Order-line details have two tabs: take-away (0) and contact (1).
        waitUntil("the details show", () -> ((TabLayout) details.findViewById(R.id.tablayout_tabs)).getTabCount() == 2
                && details.findViewById(R.id.layout_basket) != null);
        assertEquals("Fruit, vegetables and everyday essentials, delivered.",
                ((TextView) details.findViewById(R.id.textview_description)).getText().toString());
        View contact = selectTab(details, 1);
        waitUntil("the opening hours show", () -> ((RecyclerView) contact.findViewById(R.id.recycle_view_opening_hours)).getChildCount() == 7);
        View takeAway = selectTab(details, 0);
        // The shop's menu has two items, and the first is added without touching the wheels.
        waitUntil("the menu shows", () -> wheel(takeAway, R.id.wheelpicker_item_name).getData().size() == 2);
        addToBasket(details, takeAway);
        takeAway.findViewById(R.id.button_view_basket).performClick();
        idle();
        View checkout = dialogView(details, "CheckoutDialogFragment");
        checkout.findViewById(R.id.textview_collection).performClick();
        idle();
        // Choosing collection shows the shop's own address in the checkout.
        assertEquals("5 Camden High Street, London", textIn(checkout, R.id.textview_address));
        checkout.findViewById(R.id.button_cash).performClick();
        waitUntil("the order is booked", () -> dialogView(details, "CheckoutThankYouDialogFragment") != null);

        JsonObject order = backend().area(FoodCommands.class).bookingsOf(user.userID).get(0);
        assertEquals("orderLine", string(order, "kind"));
        assertEquals("301", string(order, "orderLineID"));
        assertEquals("collection", string(order, "bookingType"));
        assertEquals("Cash", string(order, "paymentType"));
        // No time was picked, so the stored time stays ASAP.
        assertEquals("ASAP", string(order, "time"));
        assertEquals("Fruit box", string(order.getAsJsonArray("order").get(0).getAsJsonObject(), "name"));

        // Home finishes the details screen. Its result, returned to the main screen, makes that
        // finish too and open the city list.
        dialogView(details, "CheckoutThankYouDialogFragment").findViewById(R.id.button_home).performClick();
        assertTrue(details.isFinishing());
        // The result is delivered by hand because Robolectric does not pass it back by itself.
        shadowOf(main).receiveResult(started.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(main.isFinishing());
        assertEquals(CitiesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the way there ----

    /**
     * From the launcher (logged in: booking a taxi), drawer "City", the city (London unless named),
     * then the category.
     */
    private MainActivity fromTheLauncherTo(String category) {
        // The no-city form always goes to London.
        return fromTheLauncherTo("London", category);
    }

    private MainActivity fromTheLauncherTo(String city, String category) {
        // Because a user is logged in, the launcher starts the main screen at once, read back as
        // its next started activity.
        AuthenticationActivity launcher = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        MainActivity taxi = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The drawer's city button starts the city list.
        AppHarness.chooseFromDrawer(taxi, R.id.button_city);
        Intent cities = shadowOf(taxi).getNextStartedActivity();
        CitiesActivity citiesActivity = Robolectric.buildActivity(CitiesActivity.class, cities).setup().get();
        RecyclerView cityList = citiesActivity.findViewById(R.id.recycle_view_cities);
        // Cities arrive asynchronously, so this polls until the named city's row is attached.
        waitUntil(city + " shows", () -> row(cityList, city) != null);
        row(cityList, city).performClick();
        // After a city is tapped, the categories show in the fragment now in R.id.container, which
        // has its own recycle_view_cities. So this waits for that fragment's view and the category
        // row.
        waitUntil("the categories show", () -> shown(citiesActivity).getView() != null
                && row(shown(citiesActivity).getView().findViewById(R.id.recycle_view_cities), category) != null);
        row(shown(citiesActivity).getView().findViewById(R.id.recycle_view_cities), category).performClick();
        Intent next = shadowOf(citiesActivity).getNextStartedActivity();
        // Fails here if tapping the category started nothing.
        assertNotNull(next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** From the launcher to the restaurant list, then the restaurant's details once loaded. */
    private RestaurantDetailsActivity openRestaurant(String name) {
        // Restaurants are always looked for in London unless a city is named.
        return openRestaurant("London", name);
    }

    private RestaurantDetailsActivity openRestaurant(String city, String name) {
        MainActivity main = fromTheLauncherTo(city, "Restaurants");
        RecyclerView list = main.findViewById(R.id.recyclerview_list);
        // The restaurant's row must be attached, which the tall screen qualifier makes likely for
        // a short list.
        waitUntil(name + " shows", () -> row(list, name) != null);
        row(list, name).performClick();
        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Loading finishes once the three tabs and the basket layout exist, which both callers
        // rely on before they touch the tabs.
        waitUntil("the details show", () -> ((TabLayout) details.findViewById(R.id.tablayout_tabs)).getTabCount() == 3
                && details.findViewById(R.id.layout_basket) != null);
        return details;
    }

    /** Taps the tab and answers the page's view. */
    private static View selectTab(android.support.v4.app.FragmentActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tablayout_tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        // Running the looper lets the pager switch pages and create the page's view.
        idle();
        return pageView(activity, index);
    }

    private static View pageView(android.support.v4.app.FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>". If the page
        // has not been created, the lookup yields null and getView throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    /** The view of the dialog fragment shown under the tag, or null. */
    private static View dialogView(android.support.v4.app.FragmentActivity activity, String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is found but no longer added counts as absent. A dialog whose view is
        // not yet made also yields null.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    private static WheelPicker wheel(View parent, int id) {
        // The generic findViewById infers WheelPicker from the return type, so a wrong id fails
        // with a ClassCastException.
        return parent.findViewById(id);
    }

    /** A finger's tap on the wheel's row showing the item at the position. */
    private static void tapWheel(WheelPicker wheel, int position) {
        // One row is taken to be twice the 18sp text size in pixels. At a density of 1 that is 36
        // px, so tapping position 2 from position 0 lands 72 px below the centre.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics());
        // The offset is relative to the current item at the centre, so positions above it give a y
        // above the middle.
        float y = wheel.getHeight() / 2f + (position - wheel.getCurrentItemPosition()) * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        // The up event comes 10 ms after the down event at the same point, so the wheel reads a
        // tap rather than a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        idle();
        // Fails if the tap did not bring the item to the centre, for example when the row height
        // assumption does not hold.
        assertEquals(position, wheel.getCurrentItemPosition());
    }

    private static void pickDateTime(View book, int day, int hour, int minute) {
        // The date wheel goes first, then the hour and minute wheels, each tapped to its index and
        // checked.
        tapWheel(wheel(book, R.id.wheelpicker_date), day);
        tapWheel(wheel(book, R.id.wheelpicker_hour), hour);
        tapWheel(wheel(book, R.id.wheelpicker_minutes), minute);
    }

    /** "Add" for the wheels' choice, then "Add to cart" in the dialog that asks the quantity. */
    private static void addToBasket(android.support.v4.app.FragmentActivity activity, View takeAway) {
        // Add opens the toppings dialog, and its Add to cart button is pressed with the default
        // choices and quantity.
        takeAway.findViewById(R.id.button_add).performClick();
        idle();
        // For an item with a required size this leaves the dialog open with an error toast instead
        // of adding.
        dialogView(activity, "ToppingsDialogFragment").findViewById(R.id.button_add_to_cart).performClick();
        idle();
    }

    /** Opens the group of pizza choices and ticks the choice. */
    private static void choose(RecyclerView groups, String group, String choice) {
        // The group row appears asynchronously; tapping it opens the group, whose choice rows
        // appear after it in the same list.
        waitUntil(group + " shows", () -> row(groups, group) != null);
        row(groups, group).performClick();
        waitUntil(choice + " shows", () -> row(groups, choice) != null);
        row(groups, choice).performClick();
        idle();
    }

    private static CameraPosition cameraOf(MapView mapView) {
        // A one-element array lets the callback store the map, since a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(googleMap -> map[0] = googleMap);
        // getMapAsync hands the map over later, so this polls until the callback has run.
        waitUntil("the map is ready", () -> map[0] != null);
        return map[0].getCameraPosition();
    }

    private static int iconOf(View row) {
        // The shadow of the image's drawable records the resource ID it was loaded from, so icons
        // compare by resource rather than by bitmap.
        return shadowOf(((ImageView) row.findViewById(R.id.imageview_type)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted and already-due delayed
        // ones, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(JsonObject object, String key) {
        // A missing key and a JSON null both give null. Any other value is read with getAsString,
        // so numbers come back as their text.
        return object.get(key) == null || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    private static Fragment shown(android.support.v4.app.FragmentActivity activity) {
        // The fragment currently in the activity's R.id.container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list's row showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and
        // yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row with a matching text wins; later duplicates are ignored.
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // The match is exact on the whole text, so a partial or case-different text does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Groups are searched depth first through all their descendants.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String textIn(View view, int id) {
        // A null view gives null. An id that is missing, or that is not a TextView, throws
        // instead.
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }
}
