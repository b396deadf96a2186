package com.synerex.marandyguide.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing around and between the cells of a grid with spanCount columns. The list itself
 * must use a GridLayoutManager with the same span count.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;

    public GridDividerDecoration(Context context, int spanCount, @DimenRes int spacingRes) {
        mSpanCount = spanCount;
        mSpacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Each column gives up the same share of the spacing, so all cells keep the same width.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        outRect.top = position < mSpanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
