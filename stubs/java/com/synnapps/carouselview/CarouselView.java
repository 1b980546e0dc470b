// Stand-in for the carousel view library (not served by any registry): a ViewPager whose pages come
// from an ImageListener (one ImageView a page) or a ViewListener, with a CirclePageIndicator child
// (id R.id.indicator) and a cyclic auto-advance.
package com.synnapps.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {

    /** Time each page is shown while the carousel plays. */
    private static final long SLIDE_INTERVAL_MS = 3500;

    private final ViewPager mViewPager;
    private final CirclePageIndicator mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageListener mImageListener;
    private ViewListener mViewListener;
    private int mPageCount;
    private boolean mPlaying;
    private boolean mAttached;

    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPageCount > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % mPageCount;
                // Wrapping back to the first page jumps instead of scrolling through every page.
                mViewPager.setCurrentItem(next, next != 0);
            }
            scheduleSlide();
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(ViewCompat.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new CirclePageIndicator(context);
        mIndicator.setId(com.evmenex.sg.R.id.indicator);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // A page change by hand or by the timer gives the new page a full interval.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scheduleSlide();
            }
        });
    }

    /** Pages become ImageViews filled by this listener (replaces a ViewListener). */
    public void setImageListener(ImageListener imageListener) {
        mImageListener = imageListener;
        mViewListener = null;
    }

    /** Pages become the views this listener makes (replaces an ImageListener). */
    public void setViewListener(ViewListener viewListener) {
        mViewListener = viewListener;
        mImageListener = null;
    }

    /** Rebuilds all pages for the new count and starts again at the first page. */
    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        mViewPager.setAdapter(new CarouselPagerAdapter());
        mIndicator.setViewPager(mViewPager);
        scheduleSlide();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void playCarousel() {
        mPlaying = true;
        scheduleSlide();
    }

    public void stopCarousel() {
        mPlaying = false;
        mHandler.removeCallbacks(mSlideRunnable);
    }

    private void scheduleSlide() {
        mHandler.removeCallbacks(mSlideRunnable);
        if (mPlaying && mAttached && mPageCount > 1) {
            mHandler.postDelayed(mSlideRunnable, SLIDE_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off screen (e.g. a recycled list row) the timer pauses; it resumes on re-attach.
        mAttached = false;
        mHandler.removeCallbacks(mSlideRunnable);
        super.onDetachedFromWindow();
    }

    private class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page;
            if (mViewListener != null) {
                page = mViewListener.setViewForPosition(position);
            } else {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mImageListener != null) {
                    mImageListener.setImageForPosition(position, imageView);
                }
                page = imageView;
            }
            // The pager gives its pages match_parent layout params.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
