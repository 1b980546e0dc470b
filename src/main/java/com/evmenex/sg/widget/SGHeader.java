/*
 * A title bar built from an inflated layout: a left text and image, a centered title, a right text
 * and image, and a divider. Construction inflates the layout, wires the four clickable views, and
 * applies XML attributes for texts, images, divider visibility and the right text color. Either
 * left view fires the single LeftClickListener and either right view fires the single
 * RightClickListener. Callers register those after construction; until then, clicks do nothing.
 * Public setters change the images, texts and right image visibility later.
 */
package com.evmenex.sg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenex.sg.R;

/**
 * 内容：头部公共控件
 */

public class SGHeader extends LinearLayout {

    private TextView mHeaderLeftTV;

    private ImageView mHeaderLeftIV;

    private TextView mHeaderTitleTV;

    private ImageView mHeaderRightIV;

    private TextView mHeaderRightTV;

    private View mHeaderDividerView;

    private LeftClickListener leftClickListener;

    private RightClickListener rightClickListener;

    /**
     * Both constructors take attributes and run the same initView; there is no context-only
     * constructor.
     */
    public SGHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SGHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    /**
     * 按钮事件初始化
     */
    private void bindEvent() {
        // Each click handler object is given this header. The on*Click methods below forward the
        // left pair to leftClick and the right pair to rightClick.
        mHeaderLeftTV.setOnClickListener(new SGHeaderLeftTextClickListener(this));
        mHeaderLeftIV.setOnClickListener(new SGHeaderLeftImageClickListener(this));
        mHeaderRightTV.setOnClickListener(new SGHeaderRightTextClickListener(this));
        mHeaderRightIV.setOnClickListener(new SGHeaderRightImageClickListener(this));
    }

    /**
     * The null check means clicks that arrive before setOnLeftClickListener are ignored.
     */
    void onLeftTextClick(View view) {
            if (leftClickListener != null) {
                leftClickListener.leftClick();
            }
    }

    void onLeftImageClick(View view) {
            if (leftClickListener != null) {
                leftClickListener.leftClick();
            }
    }

    void onRightTextClick(View view) {
            if (rightClickListener != null) {
                rightClickListener.rightClick();
            }
    }

    void onRightImageClick(View view) {
            if (rightClickListener != null) {
                rightClickListener.rightClick();
            }
    }

    /**
     * 公共Header初始化
     *
     * @param attrs
     */
    private void initView(AttributeSet attrs) {
        // Views must be found before bindEvent and the attribute loop run, because both use them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tadian_header, this, true);
        mHeaderLeftIV = (ImageView) findViewById(R.id.mHeaderLeftIV);
        mHeaderLeftTV = (TextView) findViewById(R.id.mHeaderLeftTV);
        mHeaderTitleTV = (TextView) findViewById(R.id.mHeaderTitleTV);
        mHeaderRightIV = (ImageView) findViewById(R.id.mHeaderRightIV);
        mHeaderRightTV = (TextView) findViewById(R.id.mHeaderRightTV);
        mHeaderDividerView = findViewById(R.id.mHeaderDividerView);

        bindEvent();

        //attrs设置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SGHeader);
        // getIndexCount covers only attributes actually set in XML, so unset ones leave the
        // layout's own texts, images and divider state.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // The right text color is handled after the loop. Unknown indices are ignored.
            switch (attr) {
                case R.styleable.SGHeader_sgLeftText: //左边文字
                    mHeaderLeftTV.setText(typedArray.getString(attr));
                    break;
                case R.styleable.SGHeader_sgRightText: //右边文字
                    mHeaderRightTV.setText(typedArray.getString(attr));
                    break;
                case R.styleable.SGHeader_sgTitle: //标题文字
                    mHeaderTitleTV.setText(typedArray.getString(attr));
                    break;
                case R.styleable.SGHeader_sgLeftImage: //左边图片
                    // getResourceId yields 0 when the value is not a resource reference.
                    mHeaderLeftIV.setImageResource(typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.SGHeader_sgRightImage: //右边图片
                    mHeaderRightIV.setImageResource(typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.SGHeader_sgShowDivider: //是否显示分割线
                    // The true default is never used here, because this branch runs only when the
                    // attribute is set.
                    boolean isShow = typedArray.getBoolean(attr, true);
                    if (isShow) {
                        mHeaderDividerView.setVisibility(VISIBLE);
                    } else {
                        mHeaderDividerView.setVisibility(GONE);
                    }
                    break;
            }
        }
        //右边文字颜色
        mHeaderRightTV.setTextColor(typedArray.getColor(R.styleable.SGHeader_sgRightTextColor, getResources().getColor(R.color.font_title)));
        // recycle returns the TypedArray to the pool, so it comes after the last read. That
        // includes the right text color, which falls back to font_title when the attribute is
        // absent.
        typedArray.recycle();
    }

    /**
     * Both overrides only call the superclass, so drawing and measuring stay the LinearLayout's
     * own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface RightClickListener {
        void rightClick();
    }

    public interface LeftClickListener {
        void leftClick();
    }

    public void setLeftImage(int resId) {
        mHeaderLeftIV.setImageResource(resId);
    }

    /**
     * 设置左边点击事件
     *
     * @param leftClickListener
     */
    public void setOnLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * 设置右边点击事件
     *
     * @param rightClickListener
     */
    public void setOnRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 设置右边显示文字
     *
     * @param resId
     */
    public void setRightText(int resId) {
        mHeaderRightTV.setText(resId);
    }

    /**
     * A null value leaves the current right text in place.
     */
    public void setRightText(String text) {
        if (text == null) {
            return;
        }
        mHeaderRightTV.setText(text);
    }

    /**
     * 设置标题显示文字
     *
     * @param text
     */
    public void setTitleText(String text) {
        // An empty string keeps the current title rather than clearing it.
        if (text.isEmpty()) {
            return;
        }
        mHeaderTitleTV.setText(text);
    }

    /**
     * 显示右边图片
     *
     * @param state
     */
    public void showRightImg(boolean state) {
        // Uses GONE rather than INVISIBLE, so the hidden image takes no space in the bar.
        if (state) {
            mHeaderRightIV.setVisibility(VISIBLE);
        } else {
            mHeaderRightIV.setVisibility(GONE);
        }
    }
}
