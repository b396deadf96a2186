/*
 * Robolectric tests of the pizza path through ToppingsDialogFragment and of its HeadingGroup. The
 * first test hosts a Target fragment in a real activity and shows the dialog with that fragment as
 * its target. It then drives the dialog's size and crust selectors and its add button, checking
 * the toast, the shared OrderRestaurantSingleton basket and how many results reached the target.
 * The second test writes a ticked HeadingGroup into a Parcel and reads it back. setUp resets the
 * basket and ButterKnife's click debouncing before each test, since both are static and carry over
 * between tests.
 */
package com.synerex.marandyguide.dialogs;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.AppHarness;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.MenuModel;
import com.synerex.marandyguide.communication.api_models.models.OptionModel;
import com.synerex.marandyguide.models.HeadingGroup;
import com.synerex.marandyguide.models.OrderRestaurantModel;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pizza (its type matched ignoring case) goes into the basket only with a size and a crust. */
@RunWith(RobolectricTestRunner.class)
public class ToppingsDialogFragmentTest {

    /** The take-away page that opened the dialog: counts the "added" results it gets. */
    public static class Target extends Fragment {
        /**
         * The number of onActivityResult calls, whatever their request code. The test expects 0
         * after a refused add and 1 after the accepted one.
         */
        int added;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            added++;
        }
    }

    @Before
    public void setUp() {
        // The basket and ButterKnife's click debouncing outlive the tests before.
        OrderRestaurantSingleton.getInstance().clear();
        // ButterKnife's debouncer switches clicks off after one click and posts a runnable to
        // switch them back on. A test that ended before that runnable ran would leave the next
        // test's first click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void aPizzaWithASizeButNoCrustIsRefusedUntilItHasOne() {
        // Gson's lenient parsing accepts the unquoted names. The upper-case 'PIZZA' checks that
        // the type is matched ignoring case.
        MenuModel pizza = new Gson().fromJson("{name: 'Margherita', type: 'PIZZA', options: [{name: 'Classic', price: '8.50',"
                + " sizes: [{name: 'Large', price: '4.00'}], crusts: [{name: 'Thin', price: '0.00'}]}], toppings: []}", MenuModel.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Target target = new Target();
        // commitNow attaches the target at once, so it is in the fragment manager before the
        // dialog is given it as target.
        activity.getSupportFragmentManager().beginTransaction().add(target, "take-away").commitNow();
        ToppingsDialogFragment dialog = (ToppingsDialogFragment) ToppingsDialogFragment.getInstance(
                new OrderRestaurantModel().getOrder(pizza, 0).setToppings(pizza.getToppings()));
        dialog.setTargetFragment(target, 57);
        dialog.show(activity.getSupportFragmentManager(), "toppings");
        // Running the main looper lets the dialog create its view, so getView() below is not null.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.selectedSize(pizza.getOptions().get(0).getSizes().get(0));
        dialog.getView().findViewById(R.id.button_add_to_cart).performClick();
        assertEquals(activity.getString(R.string.error_please_select_crust), AppHarness.lastToast());
        assertTrue(OrderRestaurantSingleton.getInstance().getOrders().isEmpty());
        assertEquals(0, target.added);
        // Idling again runs the debouncer's posted re-enable, so the second performClick reaches
        // the handler instead of being swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.selectedCrust(pizza.getOptions().get(0).getCrusts().get(0));
        dialog.getView().findViewById(R.id.button_add_to_cart).performClick();
        assertEquals(1, OrderRestaurantSingleton.getInstance().getOrders().size());
        // 8.50 for the option, plus 4.00 for Large, plus 0.00 for Thin, gives £12.50.
        assertEquals("£12.50", OrderRestaurantSingleton.getInstance().getTotalPrice());
        assertEquals(1, target.added);
    }

    @Test
    public void theToppingsGroupRestoredFromSavedStateStillTakesSeveralAndStaysAnswered() {
        HeadingGroup toppings = new HeadingGroup("Toppings", new Gson().fromJson("[{name: 'Mushrooms'}, {name: 'Pepperoni'}]",
                new TypeToken<List<OptionModel>>() {
                }.getType()), true);
        toppings.onChildClicked(0, true);
        toppings.setRequiredSelected(true);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(toppings, 0);
        // Rewinds the parcel so reading starts at the object just written.
        parcel.setDataPosition(0);
        HeadingGroup restored = parcel.readParcelable(HeadingGroup.class.getClassLoader());
        // The group was built with true as its third argument. Ticking child 1 after the restore
        // must leave child 0 ticked, so the restored group still allows several choices.
        restored.onChildClicked(1, true);
        assertArrayEquals(new boolean[]{true, true}, restored.selectedChildren);
        assertTrue(restored.isRequiredSelected());
    }
}
