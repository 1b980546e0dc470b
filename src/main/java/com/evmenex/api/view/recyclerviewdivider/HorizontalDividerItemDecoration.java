/*
 * Puts the divider in a horizontal strip under each item: setDividerOffset reserves mSize pixels
 * below it and setDividerBounds fills that space across the child's width.
 */
package com.evmenex.api.view.recyclerviewdivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal line below each item, for vertical lists and grids.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setDividerBounds(Rect bounds, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Starting below bottomMargin places the line in the reserved gap, not over the margin;
        // with bottom 100, margin 8 and size 2 it covers 108 to 110.
        int top = child.getBottom() + params.bottomMargin;
        bounds.set(child.getLeft(), top, child.getRight(), top + mSize);
    }

    @Override
    protected void setDividerOffset(Rect outRect) {
        outRect.set(0, 0, 0, mSize);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
