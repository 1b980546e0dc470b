// Stand-in for the flow layout library (not served by any registry): a ViewGroup that lays its
// children left to right and wraps them into rows, honouring padding and child margins.
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    /** Space between two children of a row and between two rows. */
    private final int mChildSpacing;
    private final int mRowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings are fixed at 8 dp in this stub, and attrs is only passed to the
        // superclass; the library instead reads them from the flChildSpacing and flRowSpacing XML
        // attributes.
        float density = context.getResources().getDisplayMetrics().density;
        mChildSpacing = (int) (8 * density);
        mRowSpacing = (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int rowLimit = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        int totalHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = rowWidth == 0 ? childWidth : rowWidth + mChildSpacing + childWidth;
            if (rowWidth > 0 && needed > rowLimit) {
                // This child starts a new row.
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                totalHeight += rowHeight + (firstRow ? 0 : mRowSpacing);
                firstRow = false;
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, childHeight);
            }
        }
        if (rowWidth > 0) {
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
            totalHeight += rowHeight + (firstRow ? 0 : mRowSpacing);
        }

        int width = maxRowWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > left && x + childWidth > right) {
                x = left;
                y += rowHeight + mRowSpacing;
                rowHeight = 0;
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += childWidth + mChildSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
