/*
 * Wraps a CarouselView and a CustomIndicatorView from one inflated layout, and hides the
 * carousel's own circle indicator so only the custom dots show. A caller uses one of the two
 * setViewPager overloads. It sets the image or view listener, then the page count, which also
 * rebuilds the indicator and hooks page selection to it, then starts or stops auto-play. From then
 * on, each page selected in the carousel is passed to the indicator's setCurrentItem.
 */
package com.evmenex.sg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.CirclePageIndicator;
import com.synnapps.carouselview.ImageListener;
import com.synnapps.carouselview.ViewListener;
import com.evmenex.sg.R;

/**
 * 内容：自定义viewpager,包含滚动页面显示和滚动指示器
 */

public class CustomViewPager extends RelativeLayout {

    private CarouselView mCarouselView;

    private Context mContext;

    private CustomIndicatorView mIndicatorView;

    public CustomViewPager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 界面初始化
     */
    private void init() {
        // Attaches the layout to this view. Every constructor runs init, because the ids below can
        // only be looked up after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_viewpager, this, true);
        mCarouselView = (CarouselView) findViewById(R.id.mCarouselView);
        mIndicatorView = (CustomIndicatorView) findViewById(R.id.mIndicatorView);

        //默认隐藏自带的指示器
        CirclePageIndicator pageIndicator = (CirclePageIndicator) mCarouselView.findViewById(R.id.indicator);
        // The built-in indicator is looked up inside the carousel and hidden only if it is
        // present.
        if (pageIndicator != null) {
            pageIndicator.setVisibility(GONE);
        }
    }

    /**
     * 设置自动轮播
     *
     * @param openCarousel
     */
    private void setAutoPlay(boolean openCarousel) {
        if (!openCarousel) {
            mCarouselView.stopCarousel();
        } else {
            mCarouselView.playCarousel();
        }
    }

    /**
     * 图片加载
     *
     * @param imageListener
     */
    private void setImageListener(ImageListener imageListener) {
        mCarouselView.setImageListener(imageListener);
    }

    /**
     * 设置页面个数
     *
     * @param pageCount
     */
    private void setPageCount(int pageCount, String indicatorPosition) {
        // The indicator is rebuilt with the same count so the dots match the pages; the position
        // string goes straight to CustomIndicatorView.init.
        mCarouselView.setPageCount(pageCount);
        mIndicatorView.init(pageCount, indicatorPosition);
        // Each call adds one more listener. Only onPageSelected does work, passing the new page
        // index to the indicator.
        mCarouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicatorView != null) {
                    mIndicatorView.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 视图加载
     *
     * @param viewListener
     */
    private void setViewListener(ViewListener viewListener) {
        mCarouselView.setViewListener(viewListener);
    }

    /**
     * 加载图片界面
     *
     * @param pageCount
     * @param imageListener
     * @param openCarousel
     * @param indicatorPosition
     */
    public void setViewPager(int pageCount, ImageListener imageListener, boolean openCarousel, String indicatorPosition) {
        // Order is listener, then count, then play state. The image and view overloads differ only
        // in which listener they set.
        setImageListener(imageListener);
        setPageCount(pageCount, indicatorPosition);
        setAutoPlay(openCarousel);
    }

    /**
     * 自定义视图界面
     *
     * @param pageCount
     * @param viewListener
     * @param openCarousel
     * @param indicatorPosition
     */
    public void setViewPager(int pageCount, ViewListener viewListener, boolean openCarousel, String indicatorPosition) {
        setViewListener(viewListener);
        setPageCount(pageCount, indicatorPosition);
        setAutoPlay(openCarousel);
    }

}
