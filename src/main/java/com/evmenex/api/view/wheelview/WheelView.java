/*
 * Draws a vertical picker wheel with no child views: onDraw paints a grey band across the middle
 * and the text of the items around currentItem, each shifted by scrollOffset. Every movement,
 * whether a drag in onTouchEvent or a Scroller step in computeScroll, passes through
 * scrollByPixels. It clamps the movement to the first and last item, splits the position into
 * currentItem plus a small offset, and calls setItem so changing listeners hear each change. When
 * a drag or fling ends between items, a short settle scroll of -scrollOffset brings the wheel onto
 * an item.
 */
package com.evmenex.api.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the current item sits highlighted in the middle, the items around it above and
 * below. Dragging or flinging moves the current item (changing listeners hear every step), and the
 * wheel then settles on the nearest item. A tap on another item scrolls to it.
 */
public class WheelView extends View {

    private static final int SETTLE_DURATION = 250;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /** Pixels the wheel is scrolled past currentItem (between -itemHeight/2 and itemHeight/2). */
    private int scrollOffset = 0;
    /**
     * Fixed at 2.4 times the 16sp text size; all pixel-to-item arithmetic divides by it.
     */
    private final int itemHeight;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    private final Scroller scroller;
    /**
     * Scroller positions are absolute from 0, so this holds the previous value and computeScroll
     * feeds only the difference to scrollByPixels.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float downY, lastTouchY;
    private boolean dragging;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * A change in the adapter's data only redraws; currentItem and scrollOffset are kept even if
     * the item count shrinks.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(textSize * 1.1f);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(0xFF222222);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        bandPaint.setColor(0xFFF0F0F0);
        // With 16sp at density 2 (32px), each row is (int) 76.8 = 76px.
        itemHeight = (int) (textSize * 2.4f);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Any running scroll is stopped and the offset is reset, but currentItem is kept, even if
        // it is beyond the new adapter's range.
        scroller.forceFinished(true);
        scrollOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once; listeners hear of it when the item changes. An index outside the
     * adapter is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        scroller.forceFinished(true);
        scrollOffset = 0;
        setItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating over a copy lets a listener add listeners while it is being notified.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Text of an item: from a text adapter, else from the adapter's item view when it is a
     * TextView.
     */
    private CharSequence getItemText(int index) {
        // Called only from onDraw for indexes below a non-zero item count, so viewAdapter is
        // non-null there.
        if (viewAdapter instanceof WheelAdapter) {
            return ((WheelAdapter) viewAdapter).getItem(index);
        }
        // A view adapter is asked for a fresh view, with null convertView and parent, just to read
        // its text; this happens for each drawn item on every frame.
        View view = viewAdapter.getItem(index, null, null);
        return view instanceof TextView ? ((TextView) view).getText() : null;
    }

    /**
     * Scrolls by delta pixels (positive = towards later items), within the first and last item.
     * Returns false when an end stopped it.
     */
    private boolean scrollByPixels(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        int wanted = currentItem * itemHeight + scrollOffset + delta;
        // Clamping between item 0 and the last item with no offset is what stops scrolling past
        // either end, and it makes the return value false.
        int position = Math.max(0, Math.min(wanted, (count - 1) * itemHeight));
        // Rounds to the nearest item: with itemHeight 76, item 3 and offset 30, a delta of 20
        // gives position 278, item (278+38)/76 = 4 and offset -26.
        int item = (position + itemHeight / 2) / itemHeight;
        scrollOffset = position - item * itemHeight;
        setItem(item);
        invalidate();
        return position == wanted;
    }

    private void startScroll(int distance) {
        scroller.forceFinished(true);
        // Reset to match the Scroller's new start at 0; otherwise the first step would jump by the
        // old lastScrollerY.
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean free = scrollByPixels(y - lastScrollerY);
            lastScrollerY = y;
            if (!free) {
                scroller.forceFinished(true);
            }
            // When a fling or clamp ends with the wheel between items and no drag in progress, a
            // settle scroll of -scrollOffset brings it exactly onto currentItem.
            if (scroller.isFinished() && !dragging && scrollOffset != 0) {
                startScroll(-scrollOffset);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = y;
                lastTouchY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement under touchSlop is not a drag, so a tap does not nudge the wheel; once
                // past it, lastTouchY restarts so the slop distance itself is not scrolled.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastTouchY = y;
                }
                if (dragging) {
                    // A finger moving up (y falling) gives a positive delta and moves towards
                    // later items.
                    scrollByPixels(Math.round(lastTouchY - y));
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    dragging = false;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        // Velocity is negated for the same reason; the fling runs from 0 with
                        // bounds of plus or minus the whole list height, and scrollByPixels does
                        // the real clamping.
                        scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -getItemsCount() * itemHeight, getItemsCount() * itemHeight);
                        invalidate();
                    } else {
                        startScroll(-scrollOffset);
                    }
                } else {
                    // A tap scrolls the tapped item to the middle.
                    int steps = Math.round((y - getHeight() / 2f + scrollOffset) / itemHeight);
                    int target = Math.max(0, Math.min(currentItem + steps, getItemsCount() - 1));
                    startScroll((target - currentItem) * itemHeight - scrollOffset);
                    performClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                startScroll(-scrollOffset);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default width is six text sizes plus padding; resolveSize lets an exact or at-most
        // spec override it.
        int width = getPaddingLeft() + getPaddingRight() + (int) (textPaint.getTextSize() * 6);
        int height = getPaddingTop() + getPaddingBottom() + itemHeight * visibleItems;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, bandPaint);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Items are drawn on each side of the current one to cover half the view height plus one
        // extra row, so rows sliding in at the edges are drawn too.
        int half = (int) Math.ceil(getHeight() / 2f / itemHeight) + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = getItemText(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextPaint paint = i == currentItem ? currentPaint : textPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Rows move up by scrollOffset, so a positive offset (scrolled towards later items)
            // lifts every row.
            float itemCenter = centerY + (i - currentItem) * itemHeight - scrollOffset;
            String shown = TextUtils.ellipsize(text, paint, textWidth, TextUtils.TruncateAt.END).toString();
            // Subtracting half of ascent plus descent centres the glyphs vertically on itemCenter
            // instead of using itemCenter as the baseline.
            canvas.drawText(shown, centerX, itemCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }
}
