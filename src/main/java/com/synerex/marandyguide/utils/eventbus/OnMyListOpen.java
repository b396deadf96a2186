/*
 * Empty class with no fields or state, so only its type carries meaning.
 */
package com.synerex.marandyguide.utils.eventbus;

public class OnMyListOpen {
    public OnMyListOpen() {
    }
}
