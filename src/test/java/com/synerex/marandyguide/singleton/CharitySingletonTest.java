/*
 * Tests of the shared CharitySingleton basket. They cover its totals as a double, as pence and as
 * a £ string, removal through its item list, clearBasket, and which image file becomes the
 * thumbnail. basket() clears the singleton and refills it, so each assertion starts from known
 * contents. The image test uses real files from a TemporaryFolder, so whether a file exists on
 * disk decides the outcome.
 */
package com.synerex.marandyguide.singleton;

import com.google.gson.Gson;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The basket's totals and removal, and which photo is the item's thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class CharitySingletonTest {

    /**
     * Real files under a folder that JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Item i gets id "i", name "Item i", charity "ci" and amounts[i]. With no amounts, the basket
     * is left cleared and empty.
     */
    private static CharitySingleton basket(double... amounts) {
        CharitySingleton singleton = CharitySingleton.getInstance();
        singleton.clearBasket();
        for (int i = 0; i < amounts.length; i++) {
            CharityItemModel item = new Gson().fromJson("{\"id\": \"" + i + "\", \"name\": \"Item " + i + "\"}", CharityItemModel.class);
            singleton.addToBasket(item, "c" + i, amounts[i]);
        }
        return singleton;
    }

    @Test
    public void totalsAddTheAmountsToThePenny() {
        CharitySingleton singleton = basket(10, 0.29);
        assertEquals(10.29, singleton.getTotalPriceDouble(), 1e-9);
        // 10 + 0.29 = 10.29 pounds, which is 1029 pence. This checks the conversion does not drop
        // a penny to floating-point error.
        assertEquals(1029, singleton.getTotalPricePenny());
        assertEquals("£10.29", singleton.getTotalPrice());
        assertEquals("c1", singleton.getBasketItems().get(1).getCharityID());
        assertEquals("1", singleton.getBasketItems().get(1).getItemID());

        // With no items, the totals are "£0.00" and 0 pence.
        assertTrue(basket().isBasketEmpty());
        assertEquals("£0.00", basket().getTotalPrice());
        assertEquals(0, basket().getTotalPricePenny());
    }

    @Test
    public void aRemovedRowLeavesTheTotalAndClearBasketEmptiesIt() {
        CharitySingleton singleton = basket(10, 5.5);
        // Removing from the list that getBasketItems returns changes the totals, so the getter
        // hands out the basket's own list.
        singleton.getBasketItems().remove(1);
        assertEquals("£10.00", singleton.getTotalPrice());
        assertFalse(singleton.isBasketEmpty());
        singleton.getBasketItems().remove(0);
        assertTrue(singleton.isBasketEmpty());

        singleton = basket(3);
        singleton.clearBasket();
        assertTrue(singleton.isBasketEmpty());
        assertEquals(0, singleton.getTotalPricePenny());
    }

    @Test
    public void theFirstPhotoThereIsIsTheThumbnail() throws IOException {
        CharitySingleton singleton = CharitySingleton.getInstance();
        singleton.clear();
        assertFalse(singleton.validateOneFileExist());
        assertNull(singleton.getHomeImage());

        File second = mFolder.newFile("second.jpg");
        File third = mFolder.newFile("third.jpg");
        // none.jpg is never created, so the first file that exists is second.jpg, and it becomes
        // the thumbnail.
        singleton.setImagesArray(new ArrayList<>(Arrays.asList(new File(mFolder.getRoot(), "none.jpg"), second, third)));
        assertTrue(singleton.validateOneFileExist());
        assertEquals(second, singleton.getHomeImage());
        // Empties the image list so later tests do not see files from the deleted folder.
        singleton.clear();
    }
}
