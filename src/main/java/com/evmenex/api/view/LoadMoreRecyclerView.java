/*
 * Extends RecyclerView to request more data when scrolling stops with the last adapter item
 * visible, and to report scroll progress. An isLoading flag lets only one request through until
 * the caller clears it with loadComplete, which waits 500 ms, or loadCompleteImmediately. The same
 * scroll listener also adds up vertical movement, firing the red pocket callback each time the
 * total passes 200 dp, and calls the dynamic listener on every scroll step.
 */
package com.evmenex.api.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.evmenex.api.utils.PhoneUtils;

public class LoadMoreRecyclerView extends RecyclerView {
    private boolean isLoading;
    private int scrollY = 0;
    private LoadMoreDataListener loadMoreDataListener;
    private OnScrollListener onScrollListener;
    private OnDynamicScrollListener onDynamicScrollListener;
    private OnTitleScrollListener onTitleScrollListener;
    private Context mContext;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * 寻找一个整型数组中的最大数，返回最大值
     */
    private int findMax(int[] datas) {
        // Assumes a non-empty array, which holds for a span count of at least one. For {7, 9} the
        // result is 9.
        int max = datas[0];// 声明一个变量，用于存储获得的最大值
        for (int num : datas) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    private void init() {
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastItem = -1;
                    // GridLayoutManager is a subclass of LinearLayoutManager, so both branches get
                    // the same kind of position. A layout manager of any other type leaves
                    // lastItem at -1.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //得到每一列的最后一个条目位置
                        int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                        //取出最大值
                        lastItem = findMax(into);

                    }
                    // With no items, -1 equals 0 minus 1, so an idle scroll on an empty list also
                    // starts a load.
                    if (lastItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // The flag is set even when no load listener is registered, so later loads
                        // stay blocked until a completion method clears it.
                        if (!isLoading) {
                            isLoading = true;
                            if (loadMoreDataListener != null) {
                                loadMoreDataListener.loadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //在滚动的过程中会执行
                //统计垂直滚动的距离
                scrollY = scrollY + dy;

                //累计滚动距离超过200dp回调
                if (scrollY > PhoneUtils.dip2px(getContext(), 200)) {
                    if (onScrollListener != null) {
                        scrollY = 0;
                        onScrollListener.onScrolltoOpenRedPocket();
                    }
                }
                //滚动时回调
                if (onDynamicScrollListener != null) {
                    onDynamicScrollListener.onDynamicScrolled();
                }

            }
        });
    }

    /**
     * 加载完成设置变为false,需要延迟
     */
    public void loadComplete() {
        ((Activity) mContext).findViewById(android.R.id.content).postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
            }
        }, 500);
    }

    /***
     * 加载完成设置变为false,立即
     */
    public void loadCompleteImmediately() {
        isLoading = false;
    }

    /**
     * 设置加载更多数据的监听
     */
    public void setLoadMoreDataListener(LoadMoreDataListener loadMoreDataListener) {
        this.loadMoreDataListener = loadMoreDataListener;
    }

    public void setOnDynamicScrollListener(OnDynamicScrollListener onDynamicScrollListener) {
        this.onDynamicScrollListener = onDynamicScrollListener;
    }

    public void setOnScrollToOpenRedPocketListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnTitleScrollListener(OnTitleScrollListener listener) {
        this.onTitleScrollListener = listener;
    }

    /**
     * 加载更多的数据的接口
     */
    public interface LoadMoreDataListener {
        void loadMore();
    }

    public interface OnDynamicScrollListener {
        void onDynamicScrolled();
    }

    /**
     * 滚动距离超过上限时回调
     */
    public interface OnScrollListener {
        void onScrolltoOpenRedPocket();
    }

    public interface OnTitleScrollListener {
        void onTitleScrolled(boolean isShow);
    }

}
