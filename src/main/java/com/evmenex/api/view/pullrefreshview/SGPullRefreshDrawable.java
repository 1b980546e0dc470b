/*
 * Draws a row of four bitmaps that jump between fixed rows in a staggered pattern as the header is
 * pulled. The header passes the pull position through offsetTopAndBottom and the pull percent
 * through setPercent, and both trigger a redraw. draw shifts the canvas by the drag distance minus
 * that position and then calls the four helpers, which share one Matrix and reset it each time.
 * The constructor sets the dimensions before anything draws, because draw and the helpers read
 * them.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evmenex.api.R;
import com.evmenex.api.utils.LogUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class SGPullRefreshDrawable extends Drawable implements
		Animatable {

	private static final float SCALE_START_PERCENT = 0.3f;

	private Animation mAnimation;
	private Context mContext;
	private float daltHeight;
	private int bmpHeight;
	private int bmpWidth;
	private float startHeight;
	private float mLeftOffset;
	private Matrix mMatrix;
	private float mPercent = 0.0f;
	private Bitmap fstBmp;
	private Bitmap sndBmp;
	private Bitmap trdBmp;
	private Bitmap fthBmp;

	private boolean isRefreshing = false;
	private int mScreenWidth;
	private int mTop;
	private int mTotalDragDistance;
	private View mRootView;
	/**
	 * Every bitmap is drawn at 90 percent of its size.
	 */
	private float mScaleSzie = 0.9f;

	public SGPullRefreshDrawable(Context context, View parent) {
		mContext = context;
		mRootView = parent;
		mMatrix = new Matrix();
		initiateDimens();
		createBitmaps();
		setupAnimations();
	}

	private void createBitmaps() {
		fstBmp = BitmapFactory.decodeResource(getContext().getResources(),
				R.mipmap.pic_1b);
		sndBmp = BitmapFactory.decodeResource(getContext().getResources(),
				R.mipmap.pic_2b);
		trdBmp = BitmapFactory.decodeResource(getContext().getResources(),
				R.mipmap.pic_3b);
		fthBmp = BitmapFactory.decodeResource(getContext().getResources(),
				R.mipmap.pic_4b);
	}
	
	/*
	 * 绘制图片位置
	 */
	private void drawFst(Canvas canvas) {
		Matrix matrix = mMatrix;
		matrix.reset();
		float y = mTop;
		// Once the position passes startHeight, y snaps down to a multiple of it; at density 1,
		// startHeight is 15 and mTop 40 gives y 30, and draw's shift of 120 - 40 then puts the
		// bitmap at 110.
		if (mTop > startHeight) {
			y = mTop - (mTop % startHeight);
		}

		matrix.postTranslate(mLeftOffset, y);
		// preScale applies before the translate, so the bitmap shrinks about its own top-left
		// corner and that corner stays at (x, y).
		matrix.preScale(mScaleSzie, mScaleSzie);
		canvas.drawBitmap(fstBmp, matrix, null);
	}

	

	private void drawFth(Canvas canvas) {
		Matrix matrix = mMatrix;
		matrix.reset();
		// Columns are bmpWidth apart, so the fourth bitmap starts three widths to the right of
		// mLeftOffset.
		float x = mLeftOffset + (bmpWidth * 3);
		float y = mTop;
		if (mTop > startHeight) {
			// Subtracting daltHeight first shifts the snap phase: mTop 40 gives 40 - (32 % 15) =
			// 38 rather than 30, so the second and fourth bitmaps step out of line with the first
			// and third.
			y = mTop - ((mTop - daltHeight) % startHeight);
		}

		matrix.postTranslate(x, y);
		matrix.preScale(mScaleSzie, mScaleSzie);
		canvas.drawBitmap(fthBmp, matrix, null);
	}

	private void drawSnd(Canvas canvas) {
		Matrix matrix = mMatrix;
		matrix.reset();
		float x = mLeftOffset + bmpWidth;

		float y = mTop;
		if (mTop > startHeight) {
			y = mTop - ((mTop - daltHeight) % startHeight);
		}
		matrix.postTranslate(x, y);
		matrix.preScale(mScaleSzie, mScaleSzie);
		canvas.drawBitmap(sndBmp, matrix, null);
	}

	

	private void drawTrd(Canvas canvas) {
		Matrix matrix = mMatrix;
		matrix.reset();
		float x = mLeftOffset + (bmpWidth * 2);
		float y = mTop;
		if (mTop > startHeight) {
			y = mTop - (mTop % startHeight);
		}
		matrix.postTranslate(x, y);
		matrix.preScale(mScaleSzie, mScaleSzie);
		canvas.drawBitmap(trdBmp, matrix, null);
	}

	private Context getContext() {
		return mContext;
	}

	/**
	 * Converts fixed dp sizes to pixels and places the row; mLeftOffset is half the screen width
	 * minus two bitmap widths, which centres the four columns, so at density 1 on a 1080 px screen
	 * it is 540 - 60 = 480.
	 */
	private void initiateDimens() {
		// PtrLocalDisplay has to be initialised before the dp2px calls below.
		PtrLocalDisplay.init(mContext);
		mTotalDragDistance = PtrLocalDisplay.dp2px(120);
		startHeight = PtrLocalDisplay.dp2px(15);
		daltHeight = PtrLocalDisplay.dp2px(8);
		mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		bmpWidth = PtrLocalDisplay.dp2px(30);
		bmpHeight = PtrLocalDisplay.dp2px(40);
		// 这里相当于从图片最左边开始
		mLeftOffset = mScreenWidth * 0.5f - (bmpWidth * 2);
	}

	private void setupAnimations() {

		mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh);
		// The animation repeats without end and restarts from its beginning each time.
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.RESTART);
	}

	public void draw(@NonNull Canvas canvas) {

		int saveCount = canvas.save();
		// This shift cancels the helpers' use of mTop and leaves each bitmap at the drag distance
		// minus a remainder, so it jumps between rows instead of sliding with the pull.
		canvas.translate(0, mTotalDragDistance - mTop);

		// Logs, on every frame, the two remainders the helpers use.
		LogUtils.e("loading height :" + (mTop% startHeight)+ " : "+ ((mTop - daltHeight) % startHeight));
		drawFst(canvas);
		drawSnd(canvas);
		drawTrd(canvas);
		drawFth(canvas);
		canvas.restoreToCount(saveCount);
	}

	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public int getTotalDragDistance() {
		return mTotalDragDistance;
	}

	/**
	 * Reports false whether or not start has been called; start and stop only toggle isRefreshing.
	 */
	public boolean isRunning() {
		return false;
	}

	/**
	 * 用于更新坐标
	 * 
	 * @param offset
	 */
	public void offsetTopAndBottom(int offset) {
		// Stores the position and invalidates; draw reads it on the next frame.
		mTop = offset;
		invalidateSelf();
	}

	public void resetOriginals() {
		// Only the percent is reset; the stored position mTop is left unchanged.
		setPercent(0.0F);
	}

	public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {

	}

	public void setColorFilter(@Nullable ColorFilter colorFilter) {

	}

	/**
	 * 保存下拉百分比并重绘
	 * 
	 * @param percent
	 */
	public void setPercent(float percent) {
		mPercent = percent;
		// Invalidates the parent view directly as well as through invalidateSelf.
		mRootView.invalidate();
		invalidateSelf();
	}

	public void setRandomTip(String tip) {

	}

	public void start() {
		isRefreshing = true;
	}

	public void stop() {
		isRefreshing = false;
	}
}
