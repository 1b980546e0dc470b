/*
 * Pull-to-refresh header for PtrFrameLayout that inflates its layout into itself and animates four
 * ImageViews in two pairs: the first and third share one animation, and the second and fourth
 * share another. Both come from the same refresh resource, and the second pair starts 200 ms after
 * the first to stagger them. Animation starts when a refresh is being prepared and is cancelled on
 * reset and on completion. Refresh begin and position changes do nothing.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmenex.api.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SGHeaderView extends FrameLayout implements PtrUIHandler {

    private Context mContext;
    private View mView;
    private ImageView mLoadFstIV;
    private ImageView mLoadSndIV;
    private ImageView mLoadTrdIV;
    private ImageView mLoadFthIV;
    /**
     * Each Animation instance is attached to two views, so one start() drives both views of a pair
     * together. Separate loads give the two pairs independent timing.
     */
    private Animation firstPairAnimation;
    private Animation secondPairAnimation;

    public SGHeaderView(Context context) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.ptr_header, this, true);
        mLoadFstIV = (ImageView) mView.findViewById(R.id.mLoadFstIV);
        mLoadSndIV = (ImageView) mView.findViewById(R.id.mLoadSndIV);
        mLoadTrdIV = (ImageView) mView.findViewById(R.id.mLoadTrdIV);
        mLoadFthIV = (ImageView) mView.findViewById(R.id.mLoadFthIV);
        firstPairAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh);
        secondPairAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh);
    }

    private void startAnimation() {
        // Clearing first drops any animation left from an earlier refresh before the shared
        // instances are reattached.
        mLoadFstIV.clearAnimation();
        mLoadSndIV.clearAnimation();
        mLoadTrdIV.clearAnimation();
        mLoadFthIV.clearAnimation();
        mLoadFstIV.setAnimation(firstPairAnimation);
        mLoadTrdIV.setAnimation(firstPairAnimation);
        mLoadSndIV.setAnimation(secondPairAnimation);
        mLoadFthIV.setAnimation(secondPairAnimation);
        firstPairAnimation.start();
        // Posted through this view's message queue, so the second pair lags the first by 200 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                secondPairAnimation.start();
            }
        }, 200);
    }

    private void stopAnimation() {
        // Cancelling the two shared instances stops all four views.
        firstPairAnimation.cancel();
        secondPairAnimation.cancel();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopAnimation();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        startAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnimation();
    }

    @Override
    public void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator ptrIndicator) {

    }

}
