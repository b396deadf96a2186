// Stand-in for tooltip's Tooltip (com.tooltip): a PopupWindow with a text shown below its anchor.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Built and shown through Builder.show().
 */
public class Tooltip {

    private final PopupWindow mPopup;

    private Tooltip(Builder builder) {
        Context context = builder.mAnchor.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.mBackgroundColor);
        background.setCornerRadius(builder.mCornerRadius);

        TextView text = new TextView(context);
        text.setText(builder.mText);
        text.setTextColor(builder.mTextColor);
        text.setBackground(background);
        text.setPadding(padding, padding, padding, padding);

        mPopup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside dismiss the popup when it is cancelable.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(builder.mCancelable);
        if (builder.mDismissOnClick) {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
        }
    }

    private void show(View anchor) {
        // Drops the popup below the anchor's left edge with no arrow; the library places it by its
        // gravity, bottom by default, centred on the anchor and with an arrow.
        mPopup.showAsDropDown(anchor);
    }

    public static class Builder {

        private final View mAnchor;
        private int mBackgroundColor = Color.DKGRAY;
        private int mTextColor = Color.WHITE;
        private float mCornerRadius;
        private boolean mDismissOnClick;
        private boolean mCancelable;
        private CharSequence mText;

        public Builder(View anchor) {
            mAnchor = anchor;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        /**
         * Takes a dimension resource id.
         */
        public Builder setCornerRadius(int resId) {
            mCornerRadius = mAnchor.getResources().getDimension(resId);
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            mDismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setText(int resId) {
            mText = mAnchor.getResources().getString(resId);
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show(mAnchor);
            return tooltip;
        }
    }
}
