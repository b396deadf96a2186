/*
 * Tests of how OrderRestaurantSingleton prices its lines. Each line is built with order() from a
 * Gson-parsed menu item and then given its size, crust, ticked toppings and quantity. The tests
 * check the £ total, the double total, and the toppings list sent with a line. setUp clears the
 * shared basket, so lines from one test never count in the next.
 */
package com.synerex.marandyguide.singleton;

import com.google.gson.Gson;
import com.synerex.marandyguide.communication.api_models.models.MenuModel;
import com.synerex.marandyguide.enums.CategoryType;
import com.synerex.marandyguide.models.OrderRestaurantModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The basket's totals: each line's option, size, crust and chosen toppings, times its quantity. */
@RunWith(RobolectricTestRunner.class)
public class OrderRestaurantSingletonTest {

    /**
     * Option 8.50. Sizes cost 0.00 or 4.00, crusts 0.00 or 1.50, and the three toppings cost 0.80,
     * 0.80 and 1.20.
     */
    private static final MenuModel PIZZA = new Gson().fromJson("{name: 'Margherita', type: 'Pizza',"
            + " options: [{name: 'Classic', price: '8.50', sizes: [{name: 'Small', price: '0.00'}, {name: 'Large', price: '4.00'}],"
            + " crusts: [{name: 'Thin', price: '0.00'}, {name: 'Stuffed', price: '1.50'}]}],"
            + " toppings: [{name: 'Mushrooms', price: '0.80'}, {name: 'Olives', price: '0.80'}, {name: 'Pepperoni', price: '1.20'}]}",
            MenuModel.class);
    /**
     * A dish with two priced options and no sizes, crusts or toppings. Its line costs only the
     * chosen option.
     */
    private static final MenuModel STARTER = new Gson().fromJson("{name: 'Garlic bread', type: 'Starter',"
            + " options: [{name: 'Plain', price: '3.50'}, {name: 'With cheese', price: '4.25'}]}", MenuModel.class);

    private final OrderRestaurantSingleton mBasket = OrderRestaurantSingleton.getInstance();

    @Before
    public void setUp() {
        mBasket.clear();
    }

    private static OrderRestaurantModel order(MenuModel item, int option) {
        // Builds the line for the given option index, then attaches the item's whole topping list.
        // Ticks are made later by index into that list.
        return new OrderRestaurantModel().getOrder(item, option).setToppings(item.getToppings());
    }

    @Test
    public void aLineAddsItsSizeCrustAndChosenToppingsToTheOptionTimesTheQuantity() {
        OrderRestaurantModel pizza = order(PIZZA, 0)
                .setSelectedSize(PIZZA.getOptions().get(0).getSizes().get(1))
                .setSelectedCrust(PIZZA.getOptions().get(0).getCrusts().get(1))
                .setSelectedToppings(new int[]{0, 2})
                .setQuantity(2);
        mBasket.add(pizza);
        mBasket.add(order(STARTER, 1));

        // (8.50 + 4.00 + 1.50 + 0.80 + 1.20) x 2 + 4.25
        assertEquals("£36.25", mBasket.getTotalPrice());
        assertEquals(36.25, mBasket.getTotalPriceDouble(), 1e-9);
        // The request list carries only the ticked toppings, by name, with no prices.
        assertEquals("[{\"name\":\"Mushrooms\"},{\"name\":\"Pepperoni\"}]", new Gson().toJson(pizza.getToppingsRequestList()));
    }

    @Test
    public void aPizzaWithNoToppingsTicksCostsItsOptionSizeAndCrustAndSendsNoToppings() {
        OrderRestaurantModel pizza = order(PIZZA, 0)
                .setSelectedSize(PIZZA.getOptions().get(0).getSizes().get(0))
                .setSelectedCrust(PIZZA.getOptions().get(0).getCrusts().get(1));
        mBasket.add(pizza);
        // 8.50 + 0.00 (Small) + 1.50 (Stuffed) = £10.00. The list of toppings carries no price
        // unless a topping is ticked.
        assertEquals("£10.00", mBasket.getTotalPrice());
        // With nothing ticked, the request list is null rather than empty.
        assertNull(pizza.getToppingsRequestList());
    }

    @Test
    public void clearEmptiesTheBasketAndForgetsTheOrderAndItsType() {
        // setType returns the basket, so its order details can be reached in the same expression.
        mBasket.setType(CategoryType.RESTAURANT).getOrderDetails().setOrderID("1001");
        mBasket.add(order(STARTER, 0));
        mBasket.clear();
        assertTrue(mBasket.getOrders().isEmpty());
        assertEquals("£0.00", mBasket.getTotalPrice());
        assertNull(mBasket.getOrderDetails().getOrderID());
        assertNull(mBasket.getType());
    }
}
