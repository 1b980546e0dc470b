/*
 * Header view that forwards the frame's pull progress to a drawable and paints that drawable.
 * setUp must be called first, because it creates a PtrTensionIndicator and installs it on the
 * frame, and onDraw and the position, begin and complete callbacks all read it. On those three
 * callbacks the view passes the indicator's current Y and over-drag percent to the drawable and
 * invalidates, and begin and complete also call the drawable's start and stop. onUIReset resets
 * the drawable and passes it a fixed tip string.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.indicator.PtrTensionIndicator;

public class SGPullRefreshHeaderView extends View implements PtrUIHandler {

	private KKHPullRefreshDrawable mDrawable;
	private PtrFrameLayout mPtrFrameLayout;
	private PtrTensionIndicator mPtrTensionIndicator;

	public SGPullRefreshHeaderView(Context mContext) {
		super(mContext);
		init();
	}

	public SGPullRefreshHeaderView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SGPullRefreshHeaderView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private String getRandomTipFromSp() {
		return ".......";
	}

	private void init() {
		mDrawable = new KKHPullRefreshDrawable(getContext(), this);
	}

	public void invalidateDrawable(Drawable drawable) {
		// Invalidations from any other drawable go to the default handling, while the view's own
		// drawable triggers a full redraw.
		if (drawable != mDrawable) {
			super.invalidateDrawable(drawable);
			return;
		}
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		this.mDrawable.draw(canvas);
		this.mPtrTensionIndicator.getOverDragPercent();

	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// Bounds are offset by the left and top padding but keep the full laid-out size, so a 1080
		// by 300 view with left padding 10 gets bounds (10, 0, 1090, 300).
		this.mDrawable.setBounds(paddingLeft, paddingTop, right - left + paddingLeft, bottom
				- top + paddingTop);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is five quarters of the drag distance plus padding, so 240 px gives 300 px.
		// It multiplies before dividing, so 5 * 241 / 4 = 301.
		int exactHeightSpec = MeasureSpec.makeMeasureSpec(5
				* this.mDrawable.getTotalDragDistance() / 4 + getPaddingTop()
				+ getPaddingBottom(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, exactHeightSpec);
	}

	public void onUIPositionChange(PtrFrameLayout frame,
			boolean isUnderTouch, byte status, PtrIndicator indicator) {
		float overDragPercent = this.mPtrTensionIndicator.getOverDragPercent();
		// The position comes from the stored tension indicator, not from the indicator argument.
		this.mDrawable.offsetTopAndBottom(this.mPtrTensionIndicator
				.getCurrentPosY());
		this.mDrawable.setPercent(overDragPercent);
		invalidate();
	}

	public void onUIRefreshBegin(PtrFrameLayout frame) {
		this.mDrawable.start();

		float overDragPercent = this.mPtrTensionIndicator.getOverDragPercent();
		this.mDrawable.offsetTopAndBottom(this.mPtrTensionIndicator
				.getCurrentPosY());
		this.mDrawable.setPercent(overDragPercent);
		invalidate();
	}

	public void onUIRefreshComplete(PtrFrameLayout frame) {
		 float overDragPercent = this.mPtrTensionIndicator.getOverDragPercent();
		this.mDrawable.stop();
		mDrawable.offsetTopAndBottom(this.mPtrTensionIndicator
				.getCurrentPosY());
		this.mDrawable.setPercent(overDragPercent);
		invalidate();
	}

	public void onUIRefreshPrepare(PtrFrameLayout frame) {

	}

	public void onUIReset(PtrFrameLayout frame) {
		mDrawable.resetOriginals();
		mDrawable.setRandomTip(getRandomTipFromSp());
	}

	public void setUp(PtrFrameLayout ptrFrameLayout) {
		this.mPtrFrameLayout = ptrFrameLayout;
		this.mPtrTensionIndicator = new PtrTensionIndicator();
		this.mPtrFrameLayout.setPtrIndicator(this.mPtrTensionIndicator);
	}
}
