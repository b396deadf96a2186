/*
 * Checks the order-line type filter, which keeps lines whose type list holds the given id and
 * shows every line for null. Each test gets a fresh adapter, and filter waits for the asynchronous
 * result before returning the item count.
 */
package com.synerex.marandyguide.adapters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.communication.api_models.models.OrderLineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/** The order-line type filter: a type's id keeps the lines listing it; no type shows them all. */
@RunWith(RobolectricTestRunner.class)
public class OrderLineAdapterTest {

    private static final ArrayList<OrderLineModel> LINES = new Gson().fromJson("["
            + "{id: '301', name: 'Corner Grocer', type: ['1', '3']},"
            + "{id: '302', name: 'Rise Bakery', type: ['2']},"
            + "{id: '303', name: 'Tea Hall', type: ['11']}]", new TypeToken<ArrayList<OrderLineModel>>() {
    }.getType());

    private final OrderLineAdapter mAdapter = new OrderLineAdapter(RuntimeEnvironment.getApplication(),
            new ArrayList<OrderLineModel>(), null);

    /** Filters by the type (null: none) and answers how many lines then show. */
    private int filter(String typeId) {
        // Starting at -1 tells "not yet filtered" apart from a real count of zero.
        int[] shown = {-1};
        mAdapter.getFilter().filter(typeId, count -> shown[0] = mAdapter.getItemCount());
        waitUntil("the filter is done", () -> shown[0] >= 0);
        return shown[0];
    }

    @Test
    public void aTypeKeepsTheLinesListingItsIdAndNoTypeShowsThemAll() {
        mAdapter.setData(LINES);
        assertEquals(1, filter("1"));
        assertEquals(3, filter(null));
        assertEquals(1, filter("2"));
    }

    @Test
    public void aTypeTappedBeforeTheListArrivedStillFiltersTheListOnceItIsThere() {
        // Before any data the filter shows nothing; after setData the same type keeps one line, so
        // the chosen filter is not lost.
        assertEquals(0, filter("2"));
        mAdapter.setData(LINES);
        assertEquals(1, filter("2"));
        assertEquals(3, filter(null));
    }
}
