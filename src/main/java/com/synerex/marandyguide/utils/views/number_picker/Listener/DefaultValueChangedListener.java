/*
 * Writes each number-picker value change to the Android verbose log, tagged with the runtime
 * class's simple name.
 */
package com.synerex.marandyguide.utils.views.number_picker.Listener;

import android.util.Log;

import com.synerex.marandyguide.utils.views.number_picker.Enums.ActionEnum;
import com.synerex.marandyguide.utils.views.number_picker.Interface.ValueChangedListener;

public class DefaultValueChangedListener implements ValueChangedListener {
    @Override
    public void valueChanged(int value, ActionEnum action) {
        // Every action except INCREMENT reads as decremented, so a value of 5 logs "NumberPicker
        // is decremented to 5".
        String message = String.format("NumberPicker is %s to %d",
                action == ActionEnum.INCREMENT ? "incremented" : "decremented",
                value);
        Log.v(this.getClass().getSimpleName(), message);
    }
}
