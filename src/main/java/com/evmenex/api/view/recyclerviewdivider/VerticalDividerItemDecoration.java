/*
 * Puts the divider in a vertical strip to the right of each item: setDividerOffset reserves mSize
 * pixels on the right and setDividerBounds fills that space down the child's height.
 */
package com.evmenex.api.view.recyclerviewdivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical line to the right of each item, for horizontal lists.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setDividerBounds(Rect bounds, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Starting after rightMargin places the line in the reserved gap, not over the margin;
        // with right 200, margin 4 and size 3 it covers 204 to 207.
        int left = child.getRight() + params.rightMargin;
        bounds.set(left, child.getTop(), left + mSize, child.getBottom());
    }

    @Override
    protected void setDividerOffset(Rect outRect) {
        outRect.set(0, 0, mSize, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
