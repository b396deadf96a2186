/*
 * Checks the charity product grid's filter in its two modes: by category and by name search. Each
 * filter call waits for the asynchronous filter to publish, then binds every shown position into a
 * fresh view holder and reads the name text, so assertions see what the grid displays. Data is set
 * after construction, and the second test replaces it after a filter has run, to prove later
 * filters search the newest list.
 */
package com.synerex.marandyguide.adapters;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/** The grid's filters: by category (Done on the wheel) and by name (the search), both case-sensitive parts. */
@RunWith(RobolectricTestRunner.class)
public class CharityProductsAdapterTest {

    private static ArrayList<CharityItemModel> items(String json) {
        // The anonymous TypeToken subclass keeps the generic list type, which Gson needs to build
        // CharityItemModel elements.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CharityItemModel>>() {
        }.getType());
    }

    /**
     * "Home lighting" contains "Home", and only "Table lamp" contains lowercase "lamp", which lets
     * the assertions tell part matches and case apart.
     */
    private static final String ITEMS = "[{\"name\": \"Table lamp\", \"category\": \"Home\", \"media\": {}},"
            + " {\"name\": \"Lamp shade\", \"category\": \"Home lighting\", \"media\": {}},"
            + " {\"name\": \"Winter coat\", \"category\": \"Clothes\", \"media\": {}}]";

    private static CharityProductsAdapter adapter(String json) {
        // The adapter starts empty and gets its items through setData, the same path later updates
        // take.
        CharityProductsAdapter adapter = new CharityProductsAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<CharityItemModel>(), null);
        adapter.setData(items(json));
        return adapter;
    }

    /** The names the adapter shows after the filter has run. */
    private static List<String> filter(CharityProductsAdapter adapter, String constraint) {
        // A one-element array lets the callback lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(constraint, count -> done[0] = true);
        waitUntil("the filter ran", () -> done[0]);
        List<String> names = new ArrayList<>();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Binding each position reads the names the adapter would show, not its internal list.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CharityProductsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.textview_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoryAndNameFiltersMatchPartsAndNothingShowsAll() {
        CharityProductsAdapter adapter = adapter(ITEMS);
        adapter.setSearchFilter(false);
        // "Home" keeps "Home" and "Home lighting" but drops "Clothes"; lowercase "home" then keeps
        // nothing.
        assertEquals(Arrays.asList("Table lamp", "Lamp shade"), filter(adapter, "Home"));
        assertEquals(Arrays.asList(), filter(adapter, "home"));
        assertEquals(Arrays.asList("Table lamp", "Lamp shade", "Winter coat"), filter(adapter, null));

        adapter.setSearchFilter(true);
        // In search mode "lamp" keeps only "Table lamp" and "Lamp" only "Lamp shade"; an empty
        // string keeps all three.
        assertEquals(Arrays.asList("Table lamp"), filter(adapter, "lamp"));
        assertEquals(Arrays.asList("Lamp shade"), filter(adapter, "Lamp"));
        assertEquals(Arrays.asList("Table lamp", "Lamp shade", "Winter coat"), filter(adapter, ""));
    }

    @Test
    public void theFiltersSearchTheLatestItems() {
        CharityProductsAdapter adapter = adapter(ITEMS);
        adapter.setSearchFilter(false);
        // Filtering first leaves a filtered list behind; the new data must still be what the next
        // filter searches, so "Winter coat" must not return.
        filter(adapter, "Clothes");
        adapter.setData(items("[{\"name\": \"Rain boots\", \"category\": \"Clothes\", \"media\": {}},"
                + " {\"name\": \"Tea set\", \"category\": \"Home\", \"media\": {}}]"));
        assertEquals(Arrays.asList("Rain boots"), filter(adapter, "Clothes"));
        assertEquals(Arrays.asList("Rain boots", "Tea set"), filter(adapter, null));
    }
}
