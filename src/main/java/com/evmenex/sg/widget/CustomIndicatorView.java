/*
 * Draws a row of dot images under a banner, one per page, with one dot shown in the selected look.
 * init builds the row and chooses a centered or right-aligned placement, which also picks one of
 * two icon sets. It hides the whole view for one page or fewer. setCurrentItem then re-images the
 * dots of that row, so init must run first, because the row it walks is created there.
 */
package com.evmenex.sg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;

/**
 * 内容：自定义广告滚动指示器
 */

public class CustomIndicatorView extends RelativeLayout {

    public static final String SHOW_IN_CENTER = "SHOW_IN_CENTER";

    /**
     * This is the only viewType that init treats specially: it right-aligns the dots with a 15dp
     * end margin and uses the home icon set. Any other value, including null, empty or
     * SHOW_IN_CENTER, centers them and uses the details icon set.
     */
    public static final String SHOW_IN_RIGHT = "SHOW_IN_RIGHT";

    /**
     * Number of dots built by init; setCurrentItem walks this many children of the row.
     */
    private int mTotalCount = 1; //共有页面

    /**
     * Only read by init and never reassigned here, so a freshly built row always highlights the
     * first dot.
     */
    private int mCurrentItem = 0; //当前第几页面

    private Context mContext;

    private LinearLayout mLinearLayout;

    /**
     * True when centered; both init and setCurrentItem use it to pick the details icon set instead
     * of the home set.
     */
    private boolean showInCenter = false;

    public CustomIndicatorView(Context context) {
        super(context);
        mContext = context;
    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 初始化设置
     *
     * @param totalCount
     * @param viewType
     */
    public void init(int totalCount, String viewType) {
        this.mTotalCount = totalCount;
        showInCenter = false;
        // A later call (new banner data) replaces the dots of the earlier one.
        removeAllViews();

        mLinearLayout = new LinearLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //设置指示器位置
        if (!TextUtils.isEmpty(viewType) && viewType.equals(SHOW_IN_RIGHT)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, DimenTool.dpToPx(mContext, 15), 0);
            mLinearLayout.setLayoutParams(params);
            showInCenter = false;
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mLinearLayout.setLayoutParams(params);
            showInCenter = true;
        }

        // Each dot gets 3dp margins on both sides, so neighbouring dots sit 6dp apart. A count of
        // zero or less builds no dots.
        for (int i = 0; i < mTotalCount; i++) {
            ImageView imageView = new ImageView(mContext);

            int marginWidth = DimenTool.dpToPx(mContext, 3);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(marginWidth, 0, marginWidth, 0);
            imageView.setLayoutParams(linearLayoutParams);
            if (i == mCurrentItem) {
                if (showInCenter) {
                    imageView.setImageResource(R.mipmap.details_indicator_s);
                } else {
                    imageView.setImageResource(R.mipmap.home_indicator_s);
                }
            } else {
                if (showInCenter) {
                    imageView.setImageResource(R.mipmap.details_indicator_n);
                } else {
                    imageView.setImageResource(R.mipmap.home_indicator_n);
                }
            }
            mLinearLayout.addView(imageView);
        }
        addView(mLinearLayout);

        //0或者1个页面不显示
        if (mTotalCount <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }


    /**
     * 设置当前选中的页
     *
     * @param position
     */
    public void setCurrentItem(int position) {
        //更新状态
        for (int i = 0; i < mTotalCount; i++) {
            // Assumes the row holds at least mTotalCount image children, as init builds them. A
            // position outside 0..count-1 leaves every dot unselected.
            ImageView imageView = (ImageView) mLinearLayout.getChildAt(i);
            if (position == i) {
                if (showInCenter) {
                    imageView.setImageResource(R.mipmap.details_indicator_s);
                } else {
                    imageView.setImageResource(R.mipmap.home_indicator_s);
                }
            } else {
                if (showInCenter) {
                    imageView.setImageResource(R.mipmap.details_indicator_n);
                } else {
                    imageView.setImageResource(R.mipmap.home_indicator_n);
                }
            }
        }
    }
}
