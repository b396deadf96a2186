package com.synerex.marandyguide.singleton;

import android.support.annotation.Nullable;

import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.models.CharityBuyModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds charity images and the basket for the whole process. It is created on the first
 * getInstance call and kept only in memory by this class.
 */
public class CharitySingleton {

    /**
     * Instance of charity singleton
     */
    private static CharitySingleton mInstance = null;


    /**
     * Charity image file list
     */
    private ArrayList<File> mImagesArray;

    /**
     * Holds the charity basket items
     */
    private ArrayList<CharityBuyModel> mBasketItems;

    /**
     * Private constructor of singleton
     */
    private CharitySingleton() {

        // init
        mImagesArray = initPrimitiveArrayList();

        mBasketItems = new ArrayList<>();
    }
    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static CharitySingleton getInstance() {

        if (mInstance == null)
            mInstance = new CharitySingleton();

        return mInstance;
    }

    /**
     * Resets the images to the three initial entries and leaves the basket untouched.
     */
    public void clear() {
        mImagesArray = initPrimitiveArrayList();
    }

    /**
     * Clear the basket
     */
    public void clearBasket() { mBasketItems = new ArrayList<>(); }


    /**
     * Get the images data
     *
     * @return images data
     */
    public ArrayList<File> getImagesArray() {
        return mImagesArray;
    }

    /**
     * Set the images data
     *
     * @param imagesArray images data
     */
    public void setImagesArray(ArrayList<File> imagesArray) {
        mImagesArray = imagesArray;
    }

    /**
     * Starts the list at exactly three File entries with relative names. validateOneFileExist and
     * getHomeImage only count entries whose file exists.
     */
    private ArrayList<File> initPrimitiveArrayList() {

        ArrayList<File> imagesArray = new ArrayList<>();
        imagesArray.add(new File("1"));
        imagesArray.add(new File("2"));
        imagesArray.add(new File("3"));

        return imagesArray;
    }

    public boolean validateOneFileExist() {

        for (File file: mImagesArray) {

            if (file.exists())
                return true;
        }

        return false;
    }

    /**
     * Returns the first existing file in list order, or null when none exists.
     */
    @Nullable
    public File getHomeImage() {

        for (File file: mImagesArray) {

            if (file.exists())
                return file;
        }

        return null;
    }

    //
    // Basket section

    /**
     * Get all buy basket items
     * @return {@link ArrayList<CharityBuyModel>}
     */
    public ArrayList<CharityBuyModel> getBasketItems() {
        // Returns the live list, so changes by callers alter the basket. clearBasket swaps in a
        // new list and leaves lists already handed out unchanged.
        return mBasketItems;
    }

    /**
     * Add to basket item
     * @param item {@link CharityItemModel}
     * @param charityId {@link String} charity id
     * @param amount {@link double} amount value
     */
    public void addToBasket(CharityItemModel item, String charityId, double amount) {
        mBasketItems.add(new CharityBuyModel(item.getName(), item.getDescription(),
                item.getCategory(), item.getId(), charityId, amount));
    }

    /**
     * Total shopping price
     * @return {@link Double} total
     */
    public Double getTotalPriceDouble() {

        double totalPrice = 0.0;
        for (CharityBuyModel buyModel : mBasketItems) {
            totalPrice += buyModel.getAmount();
        }

        return totalPrice;
    }

    public int getTotalPricePenny() {

        double totalPrice = getTotalPriceDouble();

        // Total in pennies, e.g. a total of 5.35 gives 535. Math.round is used instead of a plain
        // cast so a double product just under a whole number does not lose a penny.
        return (int) Math.round(totalPrice * 100);
    }

    public String getTotalPrice() {
        double totalPrice = 0.0;
        for (CharityBuyModel buyModel : mBasketItems) {
            totalPrice += buyModel.getAmount();
        }

        // Sums the same way as getTotalPriceDouble. String.format without a Locale uses the device
        // default decimal separator.
        return String.format("£%.2f", totalPrice);
    }

    public boolean isBasketEmpty() {

        if (mBasketItems.size() > 0)
            return false;

        return true;
    }
}
