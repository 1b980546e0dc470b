/*
 * Builds a row of equally weighted tabs from a text array and an icon array given as XML
 * attributes, with each tab inflated from a shared item layout. The constructors read the
 * attributes, then init inflates one item per label and records its label view, indicator image
 * and root view in parallel lists at the same position. A click only reports its position to the
 * listener. Checked state changes when the caller passes that position back to setTabsDisplay or
 * updateTabsDisplay, which match it against each label's tag.
 */
package com.evmenex.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmenex.api.R;
import com.evmenex.api.exception.BaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义底部TabWidget.
 */
public class BottomTabWidget extends LinearLayout {
    private static final String TAG = "MyTabWidget";

    /** 选中的文字导航列表 */
    private List<CheckedTextView> mCheckedList = new ArrayList<>();
    /** 选项卡切换监听 */
    private OnTabSelectedListener mTabListener;
    /** 标签文字 */
    private CharSequence[] mLabels;
    private TypedArray tabIcons;
    private float drawablePadding;
    private List<View> mViewList = new ArrayList<>();

    /** 提示图标 */
    private List<ImageView> mIndicateImgs = new ArrayList<>();

    /**
     * 标签选中切换监听
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public BottomTabWidget(Context context)
    {
        super(context);
        // Without XML attributes there are no labels, so the widget stays without tabs, as the
        // other constructors leave it when the labels are missing.
        if (mLabels != null) {
            init(context);
        }
    }

    public BottomTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read before the try so that the finally block always recycles this
        // array, including when the label check fails.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabWidget, 0, 0);
        mLabels = array.getTextArray(R.styleable.TabWidget_bottom_labels);
        int tabIconDrawableID = array.getResourceId(R.styleable.TabWidget_bottom_icon, 0);
        try {
            // 获取底部导航按钮图标数组.
            drawablePadding = array.getDimension(R.styleable.TabWidget_bottom_padding, 2.0f);
            tabIcons = context.getResources().obtainTypedArray(tabIconDrawableID);

            // 确保存在文字信息
            if (mLabels == null || mLabels.length <= 0) {
                throw new BaseException("底部菜单的文字数组未添加...");
            }
        } catch (BaseException e) {
            e.printStackTrace();
            return;
        } finally {
            array.recycle();
        }
        init(context);
    }

    @SuppressLint("NewApi")
    public BottomTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabWidget, defStyleAttr, 0);
        mLabels = array.getTextArray(R.styleable.TabWidget_bottom_labels);
        int tabIconDrawableID = array.getResourceId(R.styleable.TabWidget_bottom_icon, 0);

        try {
            // 获取底部导航按钮图标数组.
            drawablePadding = array.getDimension(R.styleable.TabWidget_bottom_padding, 2.0f);
            tabIcons = context.getResources().obtainTypedArray(tabIconDrawableID);

            // 确保存在文字信息
            if (mLabels == null || mLabels.length <= 0) {
                throw new BaseException("底部菜单的文字数组未添加...");
            }
        } catch (BaseException e) {
            e.printStackTrace();
            return;
        } finally {
            array.recycle();
        }

        init(context);
    }

    /**
     * Each list gets one entry per label and in label order, so list position, tag and click index
     * all agree.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.color.tab_bg);
        setPadding(0, 8, 0, 8);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Weight 1 on every item splits the row's spare width evenly, e.g. four labels each take a
        // quarter.
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        final int len = mLabels.length;
        for (int i = 0; i < len; i ++) {
            View v = inflater.inflate(R.layout.tab_item, null);
            CheckedTextView checkedText = (CheckedTextView) v.findViewById(R.id.item_name);
            // The icon array is read at the same index as the label, so it needs at least as many
            // entries as there are labels.
            checkedText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(tabIcons.getResourceId(i, 0)), null, null);
            checkedText.setCompoundDrawablePadding((int)drawablePadding);
            checkedText.setText(mLabels[i]);
            checkedText.setGravity(Gravity.CENTER);

            ImageView indicateImg = (ImageView) v.findViewById(R.id.indicate_img);
            addView(v, params);

            // 通过TAG记录位置信息.
            checkedText.setTag(i);
            mCheckedList.add(checkedText);
            mIndicateImgs.add(indicateImg);
            mViewList.add(v);

            // A final copy of the loop index is captured so each click listener reports its own
            // tab's position.
            final int index = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTabListener != null) {
                        mTabListener.onTabSelected(index);
                    }
                }
            });

            // 默认选中第一个，其他的恢复默认
            if (i != 0) {
                checkedText.setChecked(false);
            } else {
                checkedText.setChecked(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The result is the larger of the parent's measurement and any exact size requested. For
        // example, a height spec of EXACTLY 120 keeps 120 even if the children needed only 90;
        // under AT_MOST or UNSPECIFIED the extra value is 0 and the parent's measurement stands.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0, height = 0;
        if(modeWidth == MeasureSpec.EXACTLY){
            width = sizeWidth;
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }

        setMeasuredDimension(Math.max(getMeasuredWidth(), width), Math.max(getMeasuredHeight(), height));
    }

    /*
     * 设置消息提示
     */
    public void setIndicateDisplay(Context context, int index, boolean isShow) {
        // An index at or beyond the number of tabs is ignored, so setting a badge before the tabs
        // exist has no effect.
        if(mIndicateImgs.size()>index) {
            mIndicateImgs.get(index).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener l) {
        mTabListener = l;
    }

    /**
     * Marks the tab at the given index as checked and unchecks all others.
     */
    public void setTabsDisplay(Context ctx, int index) {
        // 只选中指定位置的选项，其他的置为未选中
        final int count = mCheckedList.size();
        // An index that matches no tag leaves every tab unchecked. The tab listener is not called
        // here.
        for (int i = 0; i < count; i ++) {
            CheckedTextView labelName = mCheckedList.get(i);
            int currentIndex = (Integer) labelName.getTag();
            if (currentIndex != index) {
                labelName.setChecked(false);
            } else {
                labelName.setChecked(true);
            }
        }
    }

    /**
     * The list is read by list position, so it must hold a drawable for every tab in tab order.
     * setCompoundDrawables uses each drawable's existing bounds, so the caller must set those
     * bounds first.
     */
    public void updateTabsDisplay(Context ctx, int index, List<Drawable> list) {
        // 将标签中的所有选项都重新进行绘制
        final int count = mCheckedList.size();
        for (int i = 0; i < count; i ++) {
            CheckedTextView labelName = mCheckedList.get(i);
            int currentIndex = (Integer) labelName.getTag();

            // Unselected tabs get a fixed grey text colour and the selected one gets the tab_view
            // colour resource.
            if (currentIndex != index) {
                labelName.setChecked(false);
                labelName.setTextColor(Color.rgb(126, 135, 152));
            } else {
                labelName.setChecked(true);
                labelName.setTextColor(getResources().getColor(R.color.tab_view));
            }

            // 图标
            labelName.setCompoundDrawables(null, list.get(i), null, null);
        }
    }
}
