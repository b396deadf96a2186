/*
 * Two charity listing directions, selling or buying, declared Serializable.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import java.io.Serializable;

public enum CharityTypeModel implements Serializable {
    SELL,
    BUY

}
