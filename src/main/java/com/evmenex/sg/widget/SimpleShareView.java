/*
 * Shows a two-target share sheet over the activity's content frame. Construction finds or inflates
 * the overlay, binds the backdrop, the panel and both targets, and wires their clicks. show() and
 * hide() fade the backdrop between alpha 0 and 0.5 over 200 ms while the panel plays an enter or
 * exit animation. A target tap calls the listener and then hides the sheet; a backdrop tap just
 * hides it.
 */
package com.evmenex.sg.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evmenex.sg.R;

public class SimpleShareView {

    private Activity mActivity;
    private View mShareView;
    private View mShareBg;
    private LinearLayout mShareItem;
    private LinearLayout mShareWechat;
    private LinearLayout mShareMoment;

    /**
     * True after show() and false from the start of hide(), before the exit fade finishes.
     */
    private boolean isShowing;
    private OnShareViewClickListener onShareViewClickListener;

    /**
     * Handlers read the listener field at click time and call it without a check, so
     * setOnShareViewClickListener must run before the user can tap a target.
     */
    public SimpleShareView(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        FrameLayout frameLayout = mActivity.findViewById(android.R.id.content);
        // An overlay already attached under this id is reused so repeated construction does not
        // add copies; otherwise this layout is inflated and appended.
        mShareView = frameLayout.findViewById(R.id.mShareContent);
        if (null == mShareView) {
            mShareView = LayoutInflater.from(mActivity).inflate(R.layout.layout_share_simple, null);
            frameLayout.addView(mShareView);
        }
        // Raises the overlay above the frame's other children, since a found overlay may sit below
        // later-added views.
        mShareView.bringToFront();
        mShareBg = mShareView.findViewById(R.id.mShareBg);
        mShareItem = mShareView.findViewById(R.id.mShareItem);
        mShareWechat = mShareView.findViewById(R.id.mShareWechat);
        mShareMoment = mShareView.findViewById(R.id.mShareMoment);


        // The listener runs before hide(), so the share action starts while the exit animation
        // plays.
        mShareWechat.setOnClickListener(view -> {
            onShareViewClickListener.shareWechat();
            hide();
        });
        mShareMoment.setOnClickListener(view -> {
            onShareViewClickListener.shareMoment();
            hide();
        });
        // Backdrop taps only dismiss the sheet.
        mShareBg.setOnClickListener(view -> {
            hide();
        });
        // Swallow clicks on the panel so they don't reach the background
        mShareItem.setOnClickListener(view -> {
        });
    }

    /**
     * Fades the backdrop from 0.5 to 0 over 200 ms and marks the overlay GONE only in the end
     * callback, keeping the panel's exit animation visible until then.
     */
    public void hide() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 0f);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> mShareBg.setAlpha((Float) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mShareView.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();

        // Cancels any enter animation still running so the exit animation replaces it.
        mShareItem.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.share_view_exit);
        mShareItem.setAnimation(animation);
        animation.start();
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setOnShareViewClickListener(OnShareViewClickListener onShareViewClickListener) {
        this.onShareViewClickListener = onShareViewClickListener;
    }

    /**
     * The overlay becomes visible first so the 0 to 0.5 backdrop fade and the enter animation can
     * be seen.
     */
    public void show() {
        if (null != mShareView) {
            mShareView.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 0.5f);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(animation -> mShareBg.setAlpha((Float) animation.getAnimatedValue()));
            valueAnimator.start();

            mShareItem.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.share_view_enter);
            mShareItem.setAnimation(animation);
            animation.start();
            isShowing = true;
        }
    }

    /**
     * Receives one call per tapped target, made before the sheet starts hiding.
     */
    public interface OnShareViewClickListener {
        public void shareWechat();

        public void shareMoment();
    }
}
