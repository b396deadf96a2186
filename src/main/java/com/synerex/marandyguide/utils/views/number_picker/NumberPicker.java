/*
 * A horizontal row is built in code, with no layout file: a minus button, a centred text and a
 * plus button. Both buttons go through changeValue, which is the only place the value, the shown
 * text and the listener are updated together, so the three always agree. The value is only read
 * through getValue. A listener is present from the start and can be replaced at any time.
 */
package com.synerex.marandyguide.utils.views.number_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerex.marandyguide.utils.views.number_picker.Enums.ActionEnum;
import com.synerex.marandyguide.utils.views.number_picker.Interface.ValueChangedListener;
import com.synerex.marandyguide.utils.views.number_picker.Listener.DefaultValueChangedListener;

/**
 * A count between 1 and 99 with a minus and a plus button on either side of it. It starts at 1.
 * Each press that changes the value tells the listener the new value and the action.
 */
public class NumberPicker extends LinearLayout {
    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 99;

    /**
     * The value starts at the lower bound, and the constructor's last line shows it, so a new
     * picker reads "1".
     */
    private int mValue = MIN_VALUE;
    private final TextView mValueTextView;
    /**
     * A default listener is in place from the start, so changeValue can call it without a null
     * check even if setValueChangedListener is never called.
     */
    private ValueChangedListener mValueChangedListener = new DefaultValueChangedListener();

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeValue(-1, ActionEnum.DECREMENT);
            }
        });

        mValueTextView = new TextView(context);
        mValueTextView.setGravity(Gravity.CENTER);
        mValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // A minimum of two ems keeps the centre wide enough for two digits, so the plus button
        // does not shift when the value goes from 9 to 10.
        mValueTextView.setMinEms(2);

        Button plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeValue(1, ActionEnum.INCREMENT);
            }
        });

        addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mValueTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mValueTextView.setText(String.valueOf(mValue));
    }

    public int getValue() {
        return mValue;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        mValueChangedListener = listener;
    }

    /**
     * The step is applied to a copy and checked before any state changes. At 1, minus gives 0 and
     * returns with no new text and no listener call; at 99, plus gives 100 and is dropped the same
     * way. The listener therefore only hears about real changes, with the new value and the action
     * that made it.
     */
    private void changeValue(int step, ActionEnum action) {
        int value = mValue + step;
        if (value < MIN_VALUE || value > MAX_VALUE) {
            return;
        }
        mValue = value;
        mValueTextView.setText(String.valueOf(mValue));
        mValueChangedListener.valueChanged(mValue, action);
    }
}
