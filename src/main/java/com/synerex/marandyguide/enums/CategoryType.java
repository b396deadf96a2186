/*
 * Names the two kinds of category: restaurants and order lines.
 */
package com.synerex.marandyguide.enums;

public enum CategoryType {
    RESTAURANT,
    ORDER_LINE
}
