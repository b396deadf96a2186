/*
 * Callback that receives a current value and a limit value.
 */
package com.synerex.marandyguide.utils.views.number_picker.Interface;

public interface LimitExceededListener {
    void limitExceeded(int currentValue, int limitValue);
}
