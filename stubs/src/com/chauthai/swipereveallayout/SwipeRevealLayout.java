// Stand-in for chauthai's SwipeRevealLayout (com.chauthai.swipereveallayout): a row whose main
// view slides left, by a swipe or by open(), to reveal the secondary view lying behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two children: the first is the secondary view, laid at the right edge behind; the second is
 * the main view, laid over the full width. Opening moves the main view left by the secondary
 * view's width.
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final int ANIMATION_MS = 200;

    private final int mTouchSlop;
    private boolean mOpen;
    private boolean mLockDrag;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;

    /**
     * The helper and id this layout is bound to, if any (see ViewBinderHelper.bind).
     */
    ViewBinderHelper mHelper;
    String mBoundId;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub reads no attributes, so the secondary view is always revealed from the right
        // and there is no mode or fling velocity setting, unlike the library, which takes these
        // from its XML attributes.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean animation) {
        setOpen(true, animation);
    }

    public void close(boolean animation) {
        setOpen(false, animation);
    }

    boolean isOpen() {
        return mOpen;
    }

    void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    private View mainView() {
        return getChildAt(1);
    }

    private float openTranslation() {
        return -secondaryView().getWidth();
    }

    private void setOpen(boolean open, boolean animation) {
        mOpen = open;
        if (getChildCount() >= 2) {
            View main = mainView();
            float target = open ? openTranslation() : 0;
            main.animate().cancel();
            if (animation) {
                main.animate().translationX(target).setDuration(ANIMATION_MS);
            } else {
                main.setTranslationX(target);
            }
        }
        if (mHelper != null) {
            mHelper.onStateChanged(this, open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int innerLeft = getPaddingLeft();
        int innerTop = getPaddingTop();
        int innerRight = right - left - getPaddingRight();
        View secondary = secondaryView();
        View main = mainView();
        secondary.layout(innerRight - secondary.getMeasuredWidth(), innerTop, innerRight,
                innerTop + secondary.getMeasuredHeight());
        main.layout(innerLeft, innerTop, innerLeft + main.getMeasuredWidth(),
                innerTop + main.getMeasuredHeight());
        if (!mDragging) {
            main.animate().cancel();
            main.setTranslationX(mOpen ? openTranslation() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    float translation = mStartTranslation + ev.getX() - mDownX;
                    mainView().setTranslationX(Math.max(openTranslation(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Past half way it opens, otherwise it springs back.
                    setOpen(mainView().getTranslationX() < openTranslation() / 2, true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mStartTranslation = mainView().getTranslationX();
    }

    /**
     * A horizontal move past the touch slop starts a drag, unless dragging is locked.
     */
    private boolean checkDragStart(MotionEvent ev) {
        if (!mDragging && !mLockDrag) {
            float dx = Math.abs(ev.getX() - mDownX);
            float dy = Math.abs(ev.getY() - mDownY);
            if (dx > mTouchSlop && dx > dy) {
                mDragging = true;
                mainView().animate().cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }
}
