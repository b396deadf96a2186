/*
 * One restaurant order line built from a menu item, plus the customer's choices: size, crust,
 * toppings by index and quantity. getOrder copies the item's fields and one chosen option.
 * getTotalPrice and getToppingsRequestList then treat selectedToppings as indexes into toppings,
 * so that list must be set before either is called with selections. The whole object can go into a
 * Parcel, and writeToParcel and the Parcel constructor handle fields in the same order.
 */
package com.synerex.marandyguide.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.synerex.marandyguide.communication.api_models.models.MenuOptionsModel;
import com.synerex.marandyguide.communication.api_models.models.OptionModel;
import com.synerex.marandyguide.communication.api_models.models.ToppingModel;

import java.util.ArrayList;

public class OrderRestaurantModel implements Parcelable {

    private String name;
    private String description;
    private String imageURL;
    private boolean discount;
    private boolean active;
    private String type;
    private MenuOptionsModel option;

    private OptionModel selectedSize;
    private OptionModel selectedCrust;
    /**
     * Available toppings for the option. selectedToppings points into this list by position.
     */
    private ArrayList<OptionModel> toppings;
    /**
     * Positions in toppings, not values. Null means no topping was chosen.
     */
    private int[] selectedToppings = null;
    /**
     * Set to 1 by the public constructor. getTotalPrice does not multiply by it.
     */
    private int quantity;

    public ArrayList<OptionModel> getToppings() {
        return toppings;
    }

    public OrderRestaurantModel setToppings(ArrayList<OptionModel> toppings) {
        this.toppings = toppings;
        return this;
    }

    public OptionModel getSelectedSize() {
        return selectedSize;
    }

    public OrderRestaurantModel setSelectedSize(OptionModel selectedSize) {
        this.selectedSize = selectedSize;
        return this;
    }

    public OptionModel getSelectedCrust() {
        return selectedCrust;
    }

    public OrderRestaurantModel setSelectedCrust(OptionModel selectedCrust) {
        this.selectedCrust = selectedCrust;
        return this;
    }

    public int[] getSelectedToppings() {
        return selectedToppings;
    }

    public OrderRestaurantModel setSelectedToppings(int[] selectedToppings) {
        this.selectedToppings = selectedToppings;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public OrderRestaurantModel setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getName() {
        return name;
    }

    public OrderRestaurantModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public OrderRestaurantModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getImageURL() {
        return imageURL;
    }

    public OrderRestaurantModel setImageURL(String imageURL) {
        this.imageURL = imageURL;
        return this;
    }

    public boolean isDiscount() {
        return discount;
    }

    public OrderRestaurantModel setDiscount(boolean discount) {
        this.discount = discount;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public OrderRestaurantModel setActive(boolean active) {
        this.active = active;
        return this;
    }

    public String getType() {
        return type;
    }

    public OrderRestaurantModel setType(String type) {
        this.type = type;
        return this;
    }

    public MenuOptionsModel getOption() {
        return option;
    }

    public OrderRestaurantModel setOption(MenuOptionsModel option) {
        this.option = option;
        return this;
    }

    /**
     * Overwrites the item fields and returns this. selectedPosition must be a valid index into
     * item.getOptions(). Size, crust and topping choices made earlier are kept.
     */
    public OrderRestaurantModel getOrder(com.synerex.marandyguide.communication.api_models.models.MenuModel item, int selectedPosition) {

        setName(item.getName());
        setDescription(item.getDescription());
        setImageURL(item.getImageURL());
        setDiscount(item.isDiscount());
        setActive(item.isActive());
        setType(item.getType());
        setOption(item.getOptions().get(selectedPosition));

        return this;
    }

    /**
     * Adds the option price, the size and crust prices when set, and the price of each selected
     * topping, each passed through Double.valueOf. getOption() must be non-null. For example,
     * option 10.5, size 2 and toppings [0, 2] priced 1 and 1.5 give 15.0, returned as "15.0".
     * Quantity is not applied.
     */
    public String getTotalPrice() {
        double price = 0;
        price += Double.valueOf(getOption().getPrice());
        if (selectedSize != null)
            price += Double.valueOf(selectedSize.getPrice());

        if (selectedCrust != null)
            price += Double.valueOf(selectedCrust.getPrice());

        if (selectedToppings != null)
            for (int x : selectedToppings) {
                price += Double.valueOf(toppings.get(x).getPrice());
            }


        // String.valueOf gives Java's default text for a double, so whole sums keep a trailing
        // ".0".
        return String.valueOf(price);
    }

    /**
     * Returns null rather than an empty list when selectedToppings is null. Otherwise it returns
     * one ToppingModel per selected index, holding only that topping's name, in selection order.
     */
    public ArrayList<ToppingModel> getToppingsRequestList() {
        ArrayList<ToppingModel> tops = null;
        if (selectedToppings != null) {
            tops = new ArrayList<>();
            for (int x : selectedToppings) {
                tops.add(new ToppingModel(toppings.get(x).getName()));
            }
        }
        return tops;
    }


    /**
     * No toppings chosen and a quantity of 1. All other fields start null or false.
     */
    public OrderRestaurantModel() {
        selectedToppings = null;
        quantity = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.imageURL);
        // Booleans are written as single bytes, 1 or 0, and read back as nonzero checks.
        dest.writeByte(this.discount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeParcelable(this.option, flags);
        dest.writeParcelable(this.selectedSize, flags);
        dest.writeParcelable(this.selectedCrust, flags);
        // A null topping selection or topping list is written so that createIntArray and
        // createTypedArrayList read it back as null.
        dest.writeIntArray(this.selectedToppings);
        dest.writeTypedList(this.toppings);
        dest.writeInt(this.quantity);
    }

    protected OrderRestaurantModel(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.imageURL = in.readString();
        this.discount = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.type = in.readString();
        // Explicit class loaders let the nested option models be found when the Parcel is read.
        this.option = in.readParcelable(MenuOptionsModel.class.getClassLoader());
        this.selectedSize = in.readParcelable(OptionModel.class.getClassLoader());
        this.selectedCrust = in.readParcelable(OptionModel.class.getClassLoader());
        this.selectedToppings = in.createIntArray();
        this.toppings = in.createTypedArrayList(OptionModel.CREATOR);
        this.quantity = in.readInt();
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor above.
     */
    public static final Creator<OrderRestaurantModel> CREATOR = new Creator<OrderRestaurantModel>() {
        @Override
        public OrderRestaurantModel createFromParcel(Parcel source) {
            return new OrderRestaurantModel(source);
        }

        @Override
        public OrderRestaurantModel[] newArray(int size) {
            return new OrderRestaurantModel[size];
        }
    };
}
