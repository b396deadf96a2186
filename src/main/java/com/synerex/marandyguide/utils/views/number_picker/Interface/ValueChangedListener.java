/*
 * Callback that receives a new value and whether an increment or decrement produced it.
 */
package com.synerex.marandyguide.utils.views.number_picker.Interface;

import com.synerex.marandyguide.utils.views.number_picker.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum actionEnum);
}
