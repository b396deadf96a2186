/*
 * Holds the views of a group header row: a title plus three indicators, which are a status text, a
 * check image and an "each" text. changeStatus and setEach each leave exactly one indicator
 * visible, so whichever is called last decides what the header shows.
 */
package com.synerex.marandyguide.adapters.expand;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class HeadingViewHolder extends GroupViewHolder {
    @BindView(R.id.textview_heading_status)
    TextView mStatusTextView;
    @BindView(R.id.textview_heading_each)
    TextView mEachTextView;
    @BindView(R.id.textview_heading)
    TextView mHeadingTextView;
    @BindView(R.id.imageview_checked)
    ImageView mCheckImageView;

    public HeadingViewHolder(View itemView) {
        super(itemView);
        // Fills the four @BindView fields from itemView. Every setter below dereferences one of
        // them, so they are null until this runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Hides the "each" text in both branches. It then shows the check image when the required
     * selection is met, and the status text otherwise.
     */
    public void changeStatus(boolean isRequiredSelected) {
        mEachTextView.setVisibility(View.GONE);
        if (isRequiredSelected) {
            mStatusTextView.setVisibility(View.GONE);
            mCheckImageView.setVisibility(View.VISIBLE);
        } else {
            mStatusTextView.setVisibility(View.VISIBLE);
            mCheckImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both status indicators with the given text, overriding any earlier changeStatus
     * call until changeStatus runs again.
     */
    public void setEach(String each) {
        mStatusTextView.setVisibility(View.GONE);
        mCheckImageView.setVisibility(View.GONE);
        mEachTextView.setVisibility(View.VISIBLE);
        mEachTextView.setText(each);
    }

    public void setTitle(String title) {
        mHeadingTextView.setText(title);
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    /**
     * Builds a rotation from 360 to 180 degrees about the view's centre (pivot 0.5 of its own
     * width and height) over 300 ms, with fillAfter keeping the end angle; animateCollapse uses
     * the reverse range.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
    }
}
