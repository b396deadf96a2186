/*
 * Checks that ofValue maps strings to category types ignoring case, so "orderline" gives
 * ORDER_LINE, while "order_line" and unknown names give NONE.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CategoryTypeModelTest {

    @Test
    public void categoryTypesMatchIgnoringCaseAndOthersAreNone() {
        assertEquals(CategoryTypeModel.TAXI, CategoryTypeModel.ofValue("Taxi"));
        assertEquals(CategoryTypeModel.ORDER_LINE, CategoryTypeModel.ofValue("orderline"));
        assertEquals(CategoryTypeModel.CHARITY, CategoryTypeModel.ofValue("CHARITY"));
        assertEquals(CategoryTypeModel.NONE, CategoryTypeModel.ofValue("order_line"));
        assertEquals(CategoryTypeModel.NONE, CategoryTypeModel.ofValue("Hotel"));
    }
}
