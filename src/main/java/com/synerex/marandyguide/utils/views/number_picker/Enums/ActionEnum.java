/*
 * The direction of a value change: increment or decrement.
 */
package com.synerex.marandyguide.utils.views.number_picker.Enums;

public enum ActionEnum {
    INCREMENT,
    DECREMENT
}
