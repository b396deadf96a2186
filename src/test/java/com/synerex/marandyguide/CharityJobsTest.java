/*
 * Runs the charity market end to end under Robolectric, with GeocoderShadow in place of the
 * platform geocoder. Each test logs in through AppHarness and walks from the launcher through the
 * drawer's City screen to London's charity market. From there it browses, filters, buys, sells or
 * reads the user's lists, and checks the results both on screen and by posting JSON commands
 * straight to the backend. Every activity is built through start, so closeActivities can destroy
 * it after the test. mUser holds the user that openCharityMarket logged in. The static helpers
 * tapRow, row, texts, call, listItem, pick and tap are package-visible.
 */
package com.synerex.marandyguide;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.activities.AuthenticationActivity;
import com.synerex.marandyguide.activities.CharityItemActivity;
import com.synerex.marandyguide.activities.CharityListActivity;
import com.synerex.marandyguide.activities.CitiesActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.SellItemActivity;
import com.synerex.marandyguide.activities.UploadImageActivity;
import com.synerex.marandyguide.adapters.BuyingSellingCharityAdapter;
import com.synerex.marandyguide.adapters.UploadAdapter;
import com.synerex.marandyguide.communication.api_models.enums.CharityTypeModel;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.dialogs.CharityThankYouDialogFragment;
import com.synerex.marandyguide.dialogs.CheckoutNoLocationDialogFragment;
import com.synerex.marandyguide.dialogs.PaymentTypeDialogFragment;
import com.synerex.marandyguide.dialogs.SellItemDialogFragment;
import com.synerex.marandyguide.dialogs.UploadOptionsDialogFragment;
import com.synerex.marandyguide.fragments.CharityFragment;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.stripe.android.model.Card;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charity jobs, each from the app's launcher as a logged-in user who picked London and its
 * charity market, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class CharityJobsTest {

    /** The seed's London postcodes, for the platform geocoder. */
    private static void knowThePostcodes() {
        // Five London addresses with postcodes and coordinates are handed to the geocoder. The
        // first lies exactly at the position the tests simulate (51.5080, -0.1281), which is why
        // the sell screen fills in WC2N 5DU.
        GeocoderShadow.use(GeocoderShadow.address(null, "1", "Strand", "WC2N 5DU", 51.5080, -0.1281),
                GeocoderShadow.address(null, "2", "Pancras Road", "N1 9GU", 51.5362, -0.1233),
                GeocoderShadow.address(null, "3", "Lambeth Road", "SE1 7PB", 51.4995, -0.1248),
                GeocoderShadow.address(null, "4", "Brick Lane", "E1 6AN", 51.5203, -0.0723),
                GeocoderShadow.address(null, "5", "The Mall", "SW1A 1AA", 51.5010, -0.1416));
    }

    /**
     * Every controller built through start. JUnit makes a new test object for each test, so the
     * list only ever holds that test's activities.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();
    private BackendServer.User mUser;

    @After
    public void closeActivities() {
        // The charity screen stays on EventBus until it is destroyed.
        for (ActivityController<?> controller : mStarted) {
            // setup left each activity resumed, so each is taken down in lifecycle order: pause,
            // stop, destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start and resume and makes the activity visible. The intent may be
     * null, as for the launcher.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mStarted.add(controller);
        return controller.get();
    }

    /**
     * From the launcher: the logged-in user opens the drawer's City, picks London, then its
     * charity market; answers the charity screen with its items loaded.
     */
    private MainActivity openCharityMarket(String name, String tel) {
        mUser = AppHarness.logIn(name, tel);
        knowThePostcodes();
        AuthenticationActivity launcher = start(AuthenticationActivity.class, null);
        // The launcher forwards the logged-in user; the intent it started is used to build the
        // taxi screen.
        MainActivity taxi = start(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
        AppHarness.chooseFromDrawer(taxi, R.id.button_city);
        CitiesActivity cities = start(CitiesActivity.class, shadowOf(taxi).getNextStartedActivity());
        // The list is fetched through a supplier on each poll, so a fragment swapped into the
        // container after London is picked is found for the second tap.
        tapRow(() -> list(cities), "London");
        tapRow(() -> list(cities), "Charity market");
        MainActivity main = start(MainActivity.class, shadowOf(cities).getNextStartedActivity());
        // Both conditions are needed: items in the adapter, and the progress bar gone, which shows
        // the load has finished.
        waitUntil("the items are listed", () -> grid(main).getAdapter().getItemCount() > 0
                && main.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.recycle_view_charity_products);
    }

    /** The list of the screen's top fragment. */
    private static RecyclerView list(CitiesActivity cities) {
        return cities.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycle_view_cities);
    }

    /** Waits until the list has rows, scrolls to the row that shows the text and taps it. */
    static void tapRow(Supplier<RecyclerView> list, String text) {
        // A one-element array lets the lambda hand back the row it found, since a local captured
        // by a lambda must stay effectively final.
        View[] found = new View[1];
        waitUntil("a row shows " + text, () -> (found[0] = row(list.get(), text)) != null);
        tap(found[0]);
    }

    /** The list's row that shows the text, scrolled into view; null when none does. */
    static View row(RecyclerView list, String text) {
        // Each position is scrolled to and the looper run, so that position has a bound holder.
        // The whole list is scanned on every call and the first match wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // contains compares whole strings, so the text must equal a TextView's full text;
            // "lamp" alone would not match "Table lamp".
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, not even its children's texts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The names in the grid's cells, as shown. */
    private static List<String> shownNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = grid(main);
        // Only the cells laid out now are read, not every adapter item, so names scrolled out of
        // view are missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textview_name)).getText().toString());
        }
        return names;
    }

    /** Sends a command to the backend stand-in as the user, as the app would; answers its JSON. */
    static JsonObject call(BackendServer.User user, String json) {
        try {
            // Every command goes to the same endpoint, with its name inside the JSON body and the
            // user named by the userID header. setDoOutput makes the request a POST.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppHarness.backend().getBaseUrl() + "taxiapp/api/v1/").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("userID", user.userID);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // For an error status getInputStream throws an IOException, which becomes an
            // AssertionError below.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Another seller lists an item in London; answers its id. */
    static String listItem(BackendServer.User seller, String name, String category) {
        // The item is listed in city 1 for charity c12 at postcode E1 6AN, with one gallery image;
        // the id the backend gives back is answered.
        return call(seller, "{\"command\": \"charityUpload\", \"cityID\": \"1\", \"itemName\": \"" + name
                + "\", \"itemDescription\": \"As new.\", \"itemCategory\": \"" + category
                + "\", \"itemPostCode\": \"E1 6AN\", \"charityID\": \"c12\", \"itemImages\": [{\"gallery\": [\"iVBORw0KGgo=\"]}]}")
                .get("itemID").getAsString();
    }

    /** Taps the wheel one row below its middle until it shows the value. */
    static void pick(WheelPicker wheel, String value) {
        waitUntil("the wheel is laid out", () -> wheel.getHeight() > 0);
        // One row is taken as twice 18 sp in pixels; at a density of 1 that is 36 px, so each tap
        // lands 36 px below the centre.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics());
        // At most as many taps as the wheel has entries, so a value that never comes up ends the
        // loop after one full round, and the assert below reports it.
        for (int i = 0; i < wheel.getData().size() && !value.equals(wheel.getData().get(wheel.getCurrentItemPosition())); i++) {
            float y = wheel.getHeight() / 2f + row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        }
        assertEquals(value, wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    /** A tap, then the looper runs (ButterKnife drops a second click until it has). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseTheCitysItemsWithDistancesFiltersAndSearch() throws InterruptedException {
        // The permissions and the provider are set before the market opens, so the app can ask for
        // location updates there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openCharityMarket("Ivy Oak", "+442079460901");
        waitUntil("the grid shows", () -> shownNames(main).containsAll(Arrays.asList("Table lamp", "Winter coat", "Children's books")));
        View lamp = row(grid(main), "Table lamp");
        assertEquals("Home", ((TextView) lamp.findViewById(R.id.textview_category)).getText().toString());
        // Photos load in the background, so the cell's image is waited for.
        waitUntil("the photo shows", () -> ((ImageView) lamp.findViewById(R.id.imageview_background)).getDrawable() != null);

        // A fix near Trafalgar Square: driving distances to the items' postcodes.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The first seeded address's point, where the Strand postcode lies.
        here.setLatitude(51.5080);
        here.setLongitude(-0.1281);
        shadowOf(locationManager).simulateLocation(here);
        // "2.0 Miles" is the text the lamp's cell is expected to show for the route from this
        // point to its postcode.
        waitUntil("the distances show", () -> texts(row(grid(main), "Table lamp")).contains("2.0 Miles"));

        // Someone else lists an item; pulling the grid down shows it.
        listItem(AppHarness.backend().addUser("Jo Ray", "+442079460902"), "Rain boots", "Clothes");
        CharityFragment fragment = (CharityFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // A fix comes while the reload's answer waits to be handled: its routes end after the list
        // is new. The backend holds the answer until the cleared search has been shown.
        synchronized (AppHarness.backend()) {
            fragment.onRefresh();
            // The pause lets the reload's request reach the backend while the monitor is held.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to 5 s, 500 turns of 10 ms, until work is queued on the main looper, that is
        // until the reload's answer has been posted after the monitor was let go.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // A position posted on EventBus while the answer waits, so the routes it starts end after
        // the list is new.
        EventBus.getDefault().post(new LatLng(51.5080, -0.1281));
        waitUntil("the new item shows", () -> row(grid(main), "Rain boots") != null);

        // The category wheel filters; All shows every item again.
        tap(main.findViewById(R.id.textview_categories));
        pick(main.findViewById(R.id.wheelpicker_main_category), "Clothes");
        tap(main.findViewById(R.id.button_done));
        waitUntil("only clothes show", () -> !shownNames(main).contains("Table lamp"));
        assertTrue(shownNames(main).containsAll(Arrays.asList("Winter coat", "Rain boots")));
        // The reloaded items have no distances yet: no cell keeps an earlier item's.
        for (int i = 0; i < grid(main).getChildCount(); i++) {
            assertEquals("Clothes", ((TextView) grid(main).getChildAt(i).findViewById(R.id.textview_category)).getText().toString());
            // The reload cleared the distances, so every cell's distance text is empty rather than
            // left over from the cell's earlier item.
            assertEquals("", ((TextView) grid(main).getChildAt(i).findViewById(R.id.textview_distance)).getText().toString());
        }
        tap(main.findViewById(R.id.button_all));
        waitUntil("every item shows again", () -> shownNames(main).contains("Table lamp"));

        // The search filters by name.
        tap(main.findViewById(R.id.textview_search));
        ((EditText) main.findViewById(R.id.edittext_search)).setText("lamp");
        waitUntil("only lamps show", () -> !shownNames(main).contains("Winter coat"));
        assertTrue(shownNames(main).contains("Table lamp"));
        for (String name : shownNames(main)) {
            assertTrue(name, name.contains("lamp"));
        }

        // The screen's view made anew, as on a return from the back stack, lists the items again.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitUntil("the items are listed again", () -> row(grid(main), "Winter coat") != null);
    }

    @Test
    public void doneAfterTheChosenCategorySoldOutAppliesTheLastOneLeft() {
        // An item in a category of its own, so selling it empties that category.
        BackendServer.User seller = AppHarness.backend().addUser("Uma Hart", "+442079460909");
        String kite = listItem(seller, "Kite", "Toys");
        MainActivity main = openCharityMarket("Vic Ames", "+442079460910");
        WheelPicker wheel = main.findViewById(R.id.wheelpicker_main_category);
        tap(main.findViewById(R.id.textview_categories));
        pick(wheel, "Toys");
        tap(main.findViewById(R.id.button_done));
        // The logged-in user buys the kite directly through the backend, so Toys has nothing left
        // unsold.
        buy(mUser, kite, "3");
        ((CharityFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // The refresh rebuilds the wheel's data, and the Toys entry disappears from it.
        waitUntil("the toys are gone", () -> !wheel.getData().contains("Toys"));

        tap(main.findViewById(R.id.button_all));
        tap(main.findViewById(R.id.button_done));
        // After these taps the grid is expected to hold Children's books but not Table lamp.
        waitUntil("only books show", () -> shownNames(main).contains("Children's books") && !shownNames(main).contains("Table lamp"));
    }

    /** Taps the grid's cell of the item and opens the item's page the app starts. */
    private CharityItemActivity openItem(MainActivity main, String name) {
        tapRow(() -> grid(main), name);
        return start(CharityItemActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** On the item's page: gives the amount and adds the item to the basket. */
    private static void addToBasket(CharityItemActivity item, String amount) {
        ((EditText) item.findViewById(R.id.edittext_amount)).setText(amount);
        tap(item.findViewById(R.id.button_add_basket));
    }

    @Test
    public void anItemsPageShowsItAndPutsItInTheBasket() {
        MainActivity main = openCharityMarket("Kit Low", "+442079460903");
        View basket = main.findViewById(R.id.layout_basket);
        TextView badge = main.findViewById(R.id.textview_badge);
        // An empty basket cannot be opened.
        assertFalse(basket.isEnabled());

        CharityItemActivity item = openItem(main, "Winter coat");
        assertEquals("Winter coat", ((Toolbar) item.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> shown = texts(item.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("Clothes", "Navy wool coat, size M, hardly worn.", "SE1 7PB", "Unsold")));
        // The coat has two photos, one gallery page each.
        assertEquals(2, ((ViewPager) item.findViewById(R.id.viewpager_gallery)).getAdapter().getCount());

        // An empty amount is refused with a toast and nothing goes in the basket.
        addToBasket(item, "");
        assertEquals(item.getString(R.string.error_enter_amount), AppHarness.lastToast());
        assertTrue(CharitySingleton.getInstance().isBasketEmpty());

        addToBasket(item, "12.50");
        assertTrue(item.isFinishing());
        // The typed 12.50 is shown as the total with a pound sign and two decimals.
        assertEquals("£12.50", CharitySingleton.getInstance().getTotalPrice());
        assertTrue(basket.isEnabled());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /** The dialog of the type that the activity shows, once it has its view. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // The list carries the found fragment out of the lambda. A fragment counts only once its
        // view exists, so the returned dialog can be searched at once.
        List<T> found = new ArrayList<>();
        waitUntil(type.getSimpleName() + " shows", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutPaysByCardThenThanksWithTheSaleNumberAndEmptiesTheBasket() {
        BackendServer.User seller = AppHarness.backend().addUser("Lee Moss", "+442079460905");
        listItem(seller, "Garden chair", "Home");
        listItem(seller, "Picture frame", "Home");
        listItem(seller, "Flower vase", "Home");
        MainActivity main = openCharityMarket("Mo Dale", "+442079460904");
        // The card is stored by PaymentSingleton and deleted at the end, since stored data
        // outlives the singletons that restartApp resets.
        PaymentSingleton.getInstance(main).addCard(main, new Card("4242424242424242", 12, 2030, "123"));
        addToBasket(openItem(main, "Garden chair"), "10");
        addToBasket(openItem(main, "Picture frame"), "5.5");
        addToBasket(openItem(main, "Flower vase"), "2");

        tap(main.findViewById(R.id.layout_basket));
        View checkout = shown(main, CheckoutNoLocationDialogFragment.class).getView();
        // 10 + 5.5 + 2 = 17.50.
        assertEquals("£17.50", text(checkout, R.id.textview_total));
        RecyclerView cart = checkout.findViewById(R.id.recycler_view_cart);
        // Edit takes the item out of the basket, to be added anew, and the totals follow.
        waitUntil("the basket lists the vase", () -> row(cart, "Flower vase") != null);
        tap(row(cart, "Flower vase").findViewById(R.id.textview_edit));
        // Editing the vase takes out its 2: 17.50 - 2 = 15.50.
        assertEquals("£15.50", text(checkout, R.id.textview_total));
        waitUntil("the basket lists the frame", () -> row(cart, "Picture frame") != null);
        tap(row(cart, "Picture frame").findViewById(R.id.textview_remove));
        // Removing the frame takes out its 5.50: 15.50 - 5.50 = 10.00, and only the chair is left,
        // so the badge shows 1.
        assertEquals("£10.00", text(checkout, R.id.textview_total));
        TextView badge = main.findViewById(R.id.textview_badge);
        assertEquals("1", badge.getText().toString());

        tap(checkout.findViewById(R.id.button_card));
        View payment = shown(main, PaymentTypeDialogFragment.class).getView();
        // The amount to pay is the basket's remaining total.
        assertEquals("£10.00", text(payment, R.id.textview_fee_amount));
        tap(payment.findViewById(R.id.button_credit_card));
        View thanks = shown(main, CharityThankYouDialogFragment.class).getView();
        // The thank-you dialog shows the sale number as digits only.
        assertTrue(text(thanks, R.id.textview_order_number).matches("\\d+"));
        assertTrue(CharitySingleton.getInstance().isBasketEmpty());
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(main.findViewById(R.id.layout_basket).isEnabled());
        // The checkout's card button stays disabled after a paid order.
        assertFalse(checkout.findViewById(R.id.button_card).isEnabled());

        tap(thanks.findViewById(R.id.button_my_list));
        assertEquals(CharityListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The card is removed so later tests start without one.
        PaymentSingleton.getInstance(main).deleteCard(main);
    }

    @Test
    public void aPurchaseThatCannotBeRecordedShowsWhyAndLeavesTheSheetUsable() {
        BackendServer.User seller = AppHarness.backend().addUser("Pat Hale", "+442079460912");
        String lamp = listItem(seller, "Desk lamp", "Home");
        MainActivity main = openCharityMarket("Roy Fenn", "+442079460913");
        PaymentSingleton.getInstance(main).addCard(main, new Card("4242424242424242", 12, 2030, "123"));
        addToBasket(openItem(main, "Desk lamp"), "6");
        // The seller buys the lamp after it is in the user's basket, so the user's purchase cannot
        // be recorded.
        buy(seller, lamp, "6");

        tap(main.findViewById(R.id.layout_basket));
        View checkout = shown(main, CheckoutNoLocationDialogFragment.class).getView();
        tap(checkout.findViewById(R.id.button_card));
        tap(shown(main, PaymentTypeDialogFragment.class).getView().findViewById(R.id.button_credit_card));
        waitUntil("the failure shows", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Desk lamp has already been sold",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the failure the progress bar is hidden and the card button enabled again, so the
        // checkout can still be used.
        assertEquals(View.GONE, checkout.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(checkout.findViewById(R.id.button_card).isEnabled());
        PaymentSingleton.getInstance(main).deleteCard(main);
    }

    /** The buyer pays for the item (a charityBuy the app would send after the card payment). */
    private static void buy(BackendServer.User buyer, String itemID, String amount) {
        // The amount goes into the JSON unquoted, as a number (7.5 stays 7.5), while the item id
        // is quoted as a string.
        call(buyer, "{\"command\": \"charityBuy\", \"cityID\": \"1\", \"paymentID\": \"ch_test\", \"paymentAmount\": "
                + amount + ", \"paymentStatus\": \"PAID\", \"saleInfo\": [{\"itemID\": \"" + itemID
                + "\", \"charityID\": \"c12\", \"amount\": " + amount + "}]}");
    }

    @Test
    public void myListsShowWhatISellWithItsStatusAndWhatIBoughtWithThePrice() {
        MainActivity main = openCharityMarket("Nia Vale", "+442079460906");
        BackendServer.User other = AppHarness.backend().addUser("Ola Penn", "+442079460907");
        // The user's tea set is sold to the other user for 4 and the toaster stays unsold; the
        // user buys the other's helmet for 7.5, which the buying tab shows as £7.50.
        buy(other, listItem(mUser, "Tea set", "Home"), "4");
        listItem(mUser, "Toaster", "Home");
        buy(mUser, listItem(other, "Bike helmet", "Sport"), "7.5");

        tap(main.findViewById(R.id.textview_my_items));
        CharityListActivity lists = start(CharityListActivity.class, shadowOf(main).getNextStartedActivity());
        ViewPager pager = lists.findViewById(R.id.viewpager);
        // The supplier reads the tab's fragment and its list again on every poll.
        Supplier<RecyclerView> selling = () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycle_view_cities);
        waitUntil("the selling tab lists the tea set", () -> row(selling.get(), "Tea set") != null);
        assertTrue(texts(row(selling.get(), "Tea set")).containsAll(Arrays.asList("Home", "Sold")));
        assertTrue(texts(row(selling.get(), "Toaster")).contains("Unsold"));
        // The selling tab lists only what the user sells, never what the user bought.
        assertNull(row(selling.get(), "Bike helmet"));

        ((TabLayout) lists.findViewById(R.id.tablayout_tabs)).getTabAt(1).select();
        Supplier<RecyclerView> buying = () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycle_view_cities);
        waitUntil("the buying tab lists the helmet", () -> row(buying.get(), "Bike helmet") != null);
        assertTrue(texts(row(buying.get(), "Bike helmet")).contains("£7.50"));
        assertNull(row(buying.get(), "Tea set"));

        tapRow(buying, "Bike helmet");
        Intent page = shadowOf(lists).getNextStartedActivity();
        assertEquals(CharityItemActivity.class.getName(), page.getComponent().getClassName());
        CharityItemActivity item = start(CharityItemActivity.class, page);
        assertEquals("Bike helmet", ((Toolbar) item.findViewById(R.id.toolbar)).getTitle().toString());
        // A bought item's page has no add-to-basket button.
        assertEquals(View.GONE, item.findViewById(R.id.button_add_basket).getVisibility());
    }

    @Test
    public void aRowOfMyListsReusedForAnItemWithoutAPhotoShowsNone() {
        Context app = RuntimeEnvironment.getApplication();
        // Gson reads this JSON leniently, so the unquoted names and single quotes are accepted.
        // The first item has a home photo served by the backend; the second has empty media.
        BuyingSellingCharityAdapter adapter = new BuyingSellingCharityAdapter(app, new Gson().fromJson("[{name: 'Tea set', media: {home: '"
                + AppHarness.backend().getBaseUrl() + "images/tea-set.png'}}, {name: 'Toaster', media: {}}]",
                new TypeToken<List<CharityItemModel>>() {
                }.getType()), CharityTypeModel.SELL, null);
        // One holder is bound to both items in turn, as when a row is recycled, so the second bind
        // must clear the first item's photo.
        BuyingSellingCharityAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        ImageView photo = row.itemView.findViewById(R.id.imageview_background);
        adapter.onBindViewHolder(row, 0);
        waitUntil("the photo shows", () -> photo.getDrawable() != null);
        adapter.onBindViewHolder(row, 1);
        assertNull(photo.getDrawable());
    }

    /** A picture file of the size a phone takes. */
    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 1200×1600 JPEG at quality 90; the app's copy is later checked to be smaller in both
        // sides.
        Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** On the photo screen: taps the slot, then the option of the sheet that opens. */
    private static ShadowActivity.IntentForResult pickFor(UploadImageActivity upload, int slot, int option) {
        RecyclerView slots = upload.findViewById(R.id.recycle_view_upload);
        // The slot's holder exists only once the list is laid out, so it is waited for before the
        // tap.
        waitUntil("the slots show", () -> slots.findViewHolderForAdapterPosition(slot) != null);
        tap(slots.findViewHolderForAdapterPosition(slot).itemView);
        tap(shown(upload, UploadOptionsDialogFragment.class).getView().findViewById(option));
        // The intent the chosen option started for a result, used below to hand a result back.
        return shadowOf(upload).getNextStartedActivityForResult();
    }

    @Test
    public void sellAnItemWithPhotosAndItIsInTheGridAfterTheReload() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openCharityMarket("Pat Reed", "+442079460908");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5080);
        here.setLongitude(-0.1281);
        shadowOf(locationManager).simulateLocation(here);
        // The sell screen fills in the postcode from the latest position, so that position is
        // waited for first.
        waitUntil("the app knows where the user is", () -> TokenIdSingleton.getInstance().getLatestLocation() != null);

        shadowOf(main).clickMenuItem(R.id.menu_charity);
        // The intent is kept so the sell screen's result can be handed back to the market below.
        Intent sellIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        SellItemActivity sell = start(SellItemActivity.class, sellIntent);
        assertEquals("WC2N 5DU", ((EditText) sell.findViewById(R.id.edittext_post_code)).getText().toString());
        WheelPicker charities = sell.findViewById(R.id.wheelpicker_charity);
        // Three charities are offered.
        waitUntil("the charities are offered", () -> charities.getData().size() == 3);
        ((EditText) sell.findViewById(R.id.edittext_title)).setText("Garden bench");
        ((EditText) sell.findViewById(R.id.edittext_description)).setText("Teak, seats two.");
        tap(sell.findViewById(R.id.textview_category));
        pick(sell.findViewById(R.id.wheelpicker_category), "Books");
        tap(sell.findViewById(R.id.button_done_category));
        tap(sell.findViewById(R.id.textview_charity));
        pick(charities, "North London Animal Rescue");
        tap(sell.findViewById(R.id.button_done_charity));
        tap(sell.findViewById(R.id.button_confirm_reset));
        // A sale without a photo is refused with a toast.
        assertEquals(sell.getString(R.string.error_add_at_least_one_image), AppHarness.lastToast());

        // Photos: one from the gallery, one from the camera, then the camera's dragged first.
        tap(sell.findViewById(R.id.imageview_add_image));
        UploadImageActivity upload = start(UploadImageActivity.class, shadowOf(sell).getNextStartedActivity());
        File gallery = new File(app.getCacheDir(), "garden.jpg");
        Files.write(gallery.toPath(), picture());
        ShadowActivity.IntentForResult fromGallery = pickFor(upload, 0, R.id.button_gallery);
        // The gallery's answer is a file Uri in the result's data.
        shadowOf(upload).receiveResult(fromGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        ShadowActivity.IntentForResult fromCamera = pickFor(upload, 1, R.id.button_camera);
        // The camera app writes where it was told: the FileProvider's "images" path is the cache folder.
        Uri output = fromCamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output path looks like /images/<name>; stripping the prefix gives the file's name in
        // the cache folder, for example /images/a.jpg becomes <cache>/a.jpg.
        Files.write(new File(app.getCacheDir(), output.getPath().substring("/images/".length())).toPath(), picture());
        shadowOf(upload).receiveResult(fromCamera.intent, Activity.RESULT_OK, null);
        UploadAdapter slots = (UploadAdapter) ((RecyclerView) upload.findViewById(R.id.recycle_view_upload)).getAdapter();
        // The adapter holds 3 entries after the two photos.
        assertEquals(3, slots.getItemCount());
        File cameraPhoto = slots.getList().get(1);
        // Each photo is kept compressed in the merchant's picture folder.
        assertEquals(upload.getString(R.string.merchant_name), cameraPhoto.getParentFile().getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraPhoto.getPath(), bounds);
        // inJustDecodeBounds reads only the size; the kept photo is smaller than the 1200×1600
        // source in both sides.
        assertTrue(bounds.outWidth < 1200 && bounds.outHeight < 1600);
        // What a long-press drag of the camera's photo onto the first slot does.
        slots.onItemMove(1, 0);
        tap(upload.findViewById(R.id.button_confirm_reset));
        assertTrue(upload.isFinishing());
        // After the move the camera's photo is in the first slot and becomes the item's home
        // image.
        assertEquals(cameraPhoto, CharitySingleton.getInstance().getHomeImage());

        tap(sell.findViewById(R.id.button_confirm_reset));
        View sold = shown(sell, SellItemDialogFragment.class).getView();
        // The sold dialog shows the new item's id, which is checked against the backend below.
        String itemID = text(sold, R.id.textview_order_number);
        tap(sold.findViewById(R.id.button_home));
        assertTrue(sell.isFinishing());
        // Robolectric does not deliver results on its own, so the sell screen's result code is
        // handed to the market, which then reloads its grid.
        shadowOf(main).receiveResult(sellIntent, shadowOf(sell).getResultCode(), null);
        waitUntil("the grid shows the new item", () -> row(grid(main), "Garden bench") != null);

        // The user is new and has listed nothing else, so the first entry in myCharitySelling is
        // the bench.
        JsonObject listed = call(mUser, "{\"command\": \"myCharityItems\", \"cityID\": \"1\", \"charityType\": \"SELL\"}")
                .getAsJsonArray("myCharitySelling").get(0).getAsJsonObject();
        assertEquals(itemID, listed.get("id").getAsString());
        assertEquals("Books", listed.get("category").getAsString());
        assertEquals("c12", listed.get("charityID").getAsString());
        JsonObject media = listed.getAsJsonObject("media");
        assertEquals(2, media.getAsJsonArray("gallery").size());
        // The backend serves exactly the bytes of the compressed camera photo as the item's home
        // image.
        assertArrayEquals(Files.readAllBytes(cameraPhoto.toPath()), download(media.get("home").getAsString()));
    }
}
