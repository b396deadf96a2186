// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker): a small wheel of text items.
// The selection is immediate and clamped to the data; dragging or tapping moves it.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item in the middle with its neighbours above and below. The selected
 * position is always inside the data, or -1 when there is none. The listener hears only of
 * selections the user makes, not of setData or setSelectedItemPosition.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;

    private List mData = new ArrayList();
    private int mPosition = -1;
    private OnItemSelectedListener mListener;

    private float mDownY;
    private float mOffset;
    private boolean mDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub reads none of the wheel's styled attributes from attrs and always draws 18sp
        // text, unlike the library, which takes its text size, colours and other settings from its
        // XML attributes.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        mData = data;
        mPosition = clamp(mPosition);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mPosition = clamp(position);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int clamp(int position) {
        if (mData.isEmpty()) {
            return -1;
        }
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0) {
            return;
        }
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2f;
        int shift = Math.round(mOffset / mItemHeight);
        int centreIndex = mPosition - shift;
        float rest = mOffset - shift * mItemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = centreIndex + i;
            // Rows before the first and after the last item stay blank because the stub has no
            // cyclic mode, unlike the library, whose setCyclic option wraps the data around.
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centreY + i * mItemHeight + rest;
            mPaint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            canvas.drawText(String.valueOf(mData.get(index)), centreX, y - baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mPosition < 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Dragging down shows earlier items; the offset stops at the first and last.
                    float max = mPosition * mItemHeight;
                    float min = -(mData.size() - 1 - mPosition) * mItemHeight;
                    mOffset = Math.max(min, Math.min(max, dy));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    target = mPosition - Math.round(mOffset / mItemHeight);
                } else {
                    // A tap selects the row under the finger.
                    float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = mPosition + Math.round((event.getY() - centreY) / mItemHeight);
                }
                // On release the stub jumps straight to the nearest row, unlike the library, which
                // flings and settles the wheel with a scroller before it reports the selection.
                select(clamp(target));
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        mOffset = 0;
        boolean changed = position != mPosition;
        mPosition = position;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(this, mData.get(position), position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
