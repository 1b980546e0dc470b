/*
 * Draws a filled divider after each RecyclerView item and reserves room for it, except for items
 * in the last row or span group. getItemOffsets asks the subclass for the reserved space and
 * onDraw asks it for the divider rectangle. Both run the shared isInLastGroup check, which keeps
 * them in step so no gap is left where no line is drawn. The Builder holds colour and thickness,
 * which default to light grey and 1 pixel; the constructor copies them into the paint and mSize.
 */
package com.evmenex.api.view.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider of one colour and size after every item except those of the last row (or
 * column). Subclasses say where it goes.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels, read by subclasses for both the offsets and the bounds.
     */
    protected final int mSize;
    private final Paint mPaint = new Paint();
    /**
     * Reused for every child in onDraw rather than allocating a Rect per child per frame.
     */
    private final Rect mBounds = new Rect();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mSize = builder.size;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets bounds to the divider's place next to child.
     */
    protected abstract void setDividerBounds(Rect bounds, View child);

    /**
     * Sets the room the divider takes next to an item.
     */
    protected abstract void setDividerOffset(Rect outRect);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position, such as views being animated out, are skipped.
            if (position == RecyclerView.NO_POSITION || isInLastGroup(position, parent, state)) {
                continue;
            }
            setDividerBounds(mBounds, child);
            // Shifting by the child's translation keeps the line attached to items that are
            // animating.
            mBounds.offset((int) child.getTranslationX(), (int) child.getTranslationY());
            c.drawRect(mBounds, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isInLastGroup(position, parent, state)) {
            outRect.setEmpty();
        } else {
            setDividerOffset(outRect);
        }
    }

    /**
     * The last item, or in a grid any item of the last span group.
     */
    private boolean isInLastGroup(int position, RecyclerView parent, RecyclerView.State state) {
        int last = state.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // In a 3-span grid of 7 one-span items, the groups are 0-2, 3-5 and 6; only position 6
            // shares the last group, so positions 3-5 still get a divider.
            return lookup.getSpanGroupIndex(position, grid.getSpanCount()) == lookup.getSpanGroupIndex(last, grid.getSpanCount());
        }
        return position >= last;
    }

    public abstract static class Builder<T extends Builder<T>> {

        private final Context context;
        private int color = Color.LTGRAY;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return self();
        }

        /**
         * Divider thickness from a dimension resource.
         */
        public T sizeResId(int sizeId) {
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return self();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }
    }
}
