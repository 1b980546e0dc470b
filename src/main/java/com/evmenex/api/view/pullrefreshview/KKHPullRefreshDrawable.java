/*
 * Draws a pull-to-refresh header from a rotating hand bitmap, a background bitmap and a tip
 * string, all placed on a canvas shifted down by the drag distance minus the current top offset.
 * While the user pulls, setPercent stores the progress and also uses it as the rotation. While
 * refreshing, start() runs an endless one-second Animation on the parent view whose
 * applyTransformation feeds setRotate, so the rotation sweeps 0 to 1 each cycle. Every setRotate
 * invalidates both the parent and this drawable so that draw runs again. The three draw helpers
 * share one Matrix and reset it on each use.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.evmenex.api.R;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Custom pull-to-refresh loading drawable. The current location of the drawable's origin is adjusted by
 * the offset passed to {@link #offsetTopAndBottom(int)}.
 */
public class KKHPullRefreshDrawable extends Drawable implements
        Animatable {
    /**
     * One full rotation cycle takes 1000 ms while refreshing.
     */
    private static final int ANIMATION_DURATION = 1000;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * Progress threshold that picks the positioning branch in each draw helper and starts the
     * rotation-growth ramp in drawWatch.
     */
    private static final float SCALE_START_PERCENT = 0.3f;
    private static final float WATCH_INITIAL_ROTATE_GROWTH = 1.2f;
    private static final float WATCH_FINAL_ROTATE_GROWTH = 1.5f;

    private Context mContext;
    private Matrix mMatrix;
    private Bitmap mWatch; // the watch
    private Bitmap mEars;
    private Bitmap mText;
    private Paint mTextPaint;

    private Animation mAnimation;
    /**
     * Starts at 24% of the screen width, then drawText recentres it from the tip width on every
     * frame. Because draw calls drawWatch and drawEars before drawText, those two use the value
     * left by the previous frame.
     */
    private float mLeftOffset;
    /**
     * Never reassigned in this class, so the hand and background are always drawn at 0.3 of their
     * bitmap size.
     */
    private float mWatchScale = SCALE_START_PERCENT;

    private View mParent;
    /**
     * Pull progress, where 1.0 means a full drag; values above 1 are damped in each draw helper.
     */
    private float mPercent = 0.0f;
    private float mRotate = 0.0f;
    private boolean isRefreshing = false;

    /**
     * Set by offsetTopAndBottom; subtracted from the drag distance in draw.
     */
    private int mTop;
    private int mTotalDragDistance;
    private int mScreenWidth;
    private int mWatchSize;

    private String mTip = "松开立即刷新";

    public KKHPullRefreshDrawable(Context context, View parent) {
        this.mContext = context;
        this.mParent = parent;
        mMatrix = new Matrix();

        // Must run first, because it initialises PtrLocalDisplay and the sizes that initTextPaint
        // and createBitmaps read through dp2px, mWatchSize and mScreenWidth.
        initiateDimens();
        initTextPaint();
        createBitmaps();
        setupAnimations();
    }

    private void createBitmaps() {

        mWatch = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.loading_hand);
        mWatch = Bitmap.createScaledBitmap(mWatch, mWatchSize, mWatchSize, true);

        mEars = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.loading_bg);
        mEars = Bitmap.createScaledBitmap(mEars, PtrLocalDisplay.dp2px(44), PtrLocalDisplay.dp2px(18), true);

        mText = Bitmap.createBitmap(mScreenWidth * 2 / 3, PtrLocalDisplay.dp2px(15), Bitmap.Config.ARGB_8888);
    }

    private void drawEars(Canvas canvas) {


        // Overscroll is damped to a tenth: a percent of 1.5 gives (1.5 + 9) / 10 = 1.05.
        float scale = mPercent;
        if (scale > 1.0f) {
            scale = (mPercent + 9.0f) / 10;
        }

        final Matrix matrix = mMatrix;
        matrix.reset();
        float x = mLeftOffset * 0.993f;
        // mTotalDragDistance / 2 is integer division, so an odd drag distance loses half a pixel.
        // Smaller progress pushes the image lower.
        float y = (mTotalDragDistance / 2 * (1 - scale) + mTotalDragDistance * SCALE_START_PERCENT);
        float offset = mWatchSize / 2.0f;
        if (scale - SCALE_START_PERCENT > 0) {
            matrix.preTranslate(offset - offset * mWatchScale + x, y * (2 - mWatchScale));
            matrix.preScale(mWatchScale, mWatchScale);
        } else {
            matrix.postTranslate(x, y);
            matrix.preScale(mWatchScale, mWatchScale);
        }

        canvas.drawBitmap(mEars, matrix, null);
    }

    private void drawText(Canvas canvas, String text) {

        // Recentres before positioning so that the tip plus the 43dp image block stays
        // horizontally centred.
        resetLeftOffset(text);

        float scale = mPercent;
        if (scale > 1.0f) {
            scale = (mPercent + 9.0f) / 10;
        }
        final Matrix matrix = mMatrix;
        matrix.reset();
        // The text starts 19dp to the right of the hand's left edge.
        float x = mLeftOffset + PtrLocalDisplay.dp2px(19);
        float y = (mTotalDragDistance / 2 * (1 - scale) + mTotalDragDistance * 0.38f);


        float offset = mWatchSize / 2.0f;
        if (scale - SCALE_START_PERCENT > 0) {
            // The same shift used for the images, with a fixed 0.4 factor, keeps the text lined up
            // with them once progress passes the threshold.
            matrix.preTranslate(offset - offset * 0.4f + x, y * 1.6f);
            matrix.preScale(0.4f, 0.4f);
            canvas.drawText(text, offset - offset * 0.4f + x, y * 1.6f, mTextPaint);
        } else {
            matrix.postTranslate(x, y);
            matrix.preScale(0.4f, 0.4f);
            canvas.drawText(text, x, y, mTextPaint);
        }

        canvas.drawBitmap(mText, matrix, null);

    }

    private void drawWatch(Canvas canvas) {

        float scale = mPercent;
        if (scale > 1.0f) {
            scale = (mPercent + 9.0f) / 10;
        }
        final Matrix matrix = mMatrix;
        matrix.reset();
        float offset = mWatchSize / 2.0f;
        float x = mLeftOffset;
        float y = (mTotalDragDistance / 2 * (1 - scale) + mTotalDragDistance * 0.315f);


        float initialScale = WATCH_INITIAL_ROTATE_GROWTH;
        // rotation pivot: the centre of the (scaled) watch
        float pivotX;
        float pivotY;
        if (scale - SCALE_START_PERCENT > 0) {
            // The growth factor ramps linearly from 1.2 at the threshold to 1.5 at full scale. For
            // example, a scale of 0.65 gives 1.2 + (0.35 / 0.7) * 0.3 = 1.35.
            initialScale += (scale - SCALE_START_PERCENT) / (1 - SCALE_START_PERCENT) * (WATCH_FINAL_ROTATE_GROWTH - WATCH_INITIAL_ROTATE_GROWTH);
            matrix.preTranslate(offset - offset * mWatchScale + x, y * (2 - mWatchScale));
            matrix.preScale(mWatchScale, mWatchScale);
            pivotX = x + offset;
            pivotY = y * (2 - mWatchScale) + offset * mWatchScale;
        } else {
            matrix.postTranslate(x, y);
            matrix.preScale(mWatchScale, mWatchScale);
            pivotX = x + offset;
            pivotY = y + offset;
        }


        // While pulling, the rotation is 360 times the percent times the growth factor, so a full
        // pull turns the hand 540 degrees. While refreshing, the sign flips and there is no
        // growth, so each animation cycle is one full turn the other way.
        float angle = (isRefreshing ? -360 : 360) * mRotate;
        if (!isRefreshing) {
            matrix.postRotate(angle * initialScale,
                    pivotX,
                    pivotY);
        } else {
            matrix.postRotate(angle, pivotX, pivotY);
        }


        canvas.drawBitmap(mWatch, matrix, null);

    }


    private Context getContext() {
        return mContext;
    }

    // Sums the rounded-up pixel widths of every character
    private int getTextWidth(Paint p, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            p.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each character width is rounded up before it is summed, so the total can exceed
                // the paint's measured width. A null or empty string gives 0.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private void initTextPaint() {
        TextView textView = new TextView(mContext);
        // Uses a TextView's paint so the text metrics match the platform's default text rendering.
        mTextPaint = textView.getPaint();
        mTextPaint.setColor(Color.parseColor("#787878"));
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFilterBitmap(true);
        mTextPaint.setTextSize(PtrLocalDisplay.dp2px(12));
    }


    private void initiateDimens() {
        PtrLocalDisplay.init(mContext);
        mTotalDragDistance = PtrLocalDisplay.dp2px(120);
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mLeftOffset = mScreenWidth * 0.24f;
        mTop = 0;

        mWatchSize = PtrLocalDisplay.dp2px(40);


    }

    private void resetLeftOffset(String text) {
        int textWidth = getTextWidth(mTextPaint, text);
        // The integer result is truncated before it is stored. For example, a width of 1080 px,
        // 43dp = 86 px and a text width of 144 px give (1080 - 86 - 144) / 2 = 425.
        mLeftOffset = (mScreenWidth - PtrLocalDisplay.dp2px(43) - textWidth) / 2;
    }

    private void setupAnimations() {
        mAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime runs linearly from 0 to 1 over each 1000 ms cycle and restarts
                // at 0.
                setRotate(interpolatedTime);
            }
        };
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        mAnimation.setDuration(ANIMATION_DURATION);
    }

    public void draw(Canvas canvas) {

        // save/restoreToCount keeps the translation from leaking into the caller's later drawing.
        final int saveCount = canvas.save();
        // At offset 0 the content sits a full drag distance down; an offset equal to the drag
        // distance draws it at the origin.
        canvas.translate(0, mTotalDragDistance - mTop);

        drawWatch(canvas);
        drawEars(canvas);
        drawText(canvas, mTip);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Empty implementation
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Empty implementation
    }

    public int getTotalDragDistance() {
        return mTotalDragDistance;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void offsetTopAndBottom(int offset) {
        mTop = offset;
        invalidateSelf();
    }

    public void resetOriginals() {
        setPercent(0);
        setRotate(0);

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {

    }

    public void setPercent(float percent) {
        this.mPercent = percent;
        // Pulling drives the rotation directly, so the hand turns in proportion to the drag.
        setRotate(percent);
    }

    public void setRandomTip(String tip) {
        // Doesn't invalidate, so the new tip appears on the next draw.
        this.mTip = tip;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;

        // Invalidates the parent as well as the drawable, so the hosting view redraws even when
        // the drawable has no callback set.
        mParent.invalidate();
        invalidateSelf();
    }

    @Override
    public void start() {
        // Resetting first makes each refresh start its spin from angle 0.
        mAnimation.reset();
        isRefreshing = true;
        mParent.startAnimation(mAnimation);


    }

    @Override
    public void stop() {
        // The animation is cleared before the percent and rotation are reset, so a late frame
        // can't overwrite the zeroed rotation.
        mParent.clearAnimation();
        isRefreshing = false;
        resetOriginals();
    }


}
