/*
 * Manages a share sheet overlay placed in the activity's content frame. The constructor finds or
 * inflates the overlay, binds its views and wires click handlers. After that, show() and hide()
 * fade a backdrop between alpha 0 and 0.5 while the panel plays an enter or exit animation.
 * Tapping a share target forwards to the registered listener, if one is set, and then hides the
 * sheet. Tapping the backdrop only hides it, and the dealer flag decides whether the title and
 * subtitle are displayed.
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
import android.widget.TextView;

import com.evmenex.sg.R;

public class ShareView {

    private Activity mActivity;
    private View mShareView;
    private View mShareBg;
    private LinearLayout mShareItem;
    private TextView mShareTitle;
    private TextView mShareSubTitle;
    private LinearLayout mShareQQ;
    private LinearLayout mShareQQZone;
    private LinearLayout mShareWechat;
    private LinearLayout mShareMoment;
    private LinearLayout mShareCode;
    private LinearLayout mShareLink;

    /**
     * Set true by show() and false at the start of hide(), so it already reads false while the
     * exit animation is still playing.
     */
    private boolean isShowing;
    private OnShareViewClickListener onShareViewClickListener;

    private String mTitle;
    /**
     * Drives title and subtitle visibility through showTitle(); the title text is kept even while
     * the views are hidden.
     */
    private boolean isDealer;

    /**
     * All binding happens here, but the click handlers read the listener field at click time, so a
     * listener set after construction is still used.
     */
    public ShareView(Activity activity, String title, boolean isDealer) {
        mActivity = activity;
        mTitle = title;
        this.isDealer = isDealer;
        init();
    }

    private void init() {
        FrameLayout frameLayout = mActivity.findViewById(android.R.id.content);
        // Reusing an overlay already attached under this id avoids stacking copies when the sheet
        // is constructed again; otherwise a fresh one is inflated and appended as the frame's last
        // child.
        mShareView = frameLayout.findViewById(R.id.mShareContent);
        if (null == mShareView) {
            mShareView = LayoutInflater.from(mActivity).inflate(R.layout.layout_share, null);
            frameLayout.addView(mShareView);
        }
        // Raises the overlay above the frame's other children, which matters when it was found
        // rather than freshly appended.
        mShareView.bringToFront();
        mShareBg = mShareView.findViewById(R.id.mShareBg);
        mShareItem = mShareView.findViewById(R.id.mShareItem);
        mShareTitle = mShareView.findViewById(R.id.mShareTitle);
        mShareSubTitle = mShareView.findViewById(R.id.mShareSubTitle);
        mShareQQ = mShareView.findViewById(R.id.mShareQQ);
        mShareQQZone = mShareView.findViewById(R.id.mShareQQZone);
        mShareWechat = mShareView.findViewById(R.id.mShareWechat);
        mShareMoment = mShareView.findViewById(R.id.mShareMoment);
        mShareCode = mShareView.findViewById(R.id.mShareCode);
        mShareLink = mShareView.findViewById(R.id.mShareLink);
        // Applies the dealer flag before anything is shown; the title text is set either way, so
        // toggling the flag later reveals the right text.
        showTitle();
        mShareTitle.setText(mTitle);

        // Each target calls its listener method only when a listener is registered and always
        // hides afterwards, so a tap closes the sheet even with no listener.
        mShareQQ.setOnClickListener(view -> {
            if (onShareViewClickListener != null) {
                onShareViewClickListener.shareQQ();
            }
            hide();
        });
        mShareQQZone.setOnClickListener(view -> {
            if (onShareViewClickListener != null) {
                onShareViewClickListener.shareQZone();
            }
            hide();
        });
        mShareWechat.setOnClickListener(view -> {
            if (onShareViewClickListener != null) {
                onShareViewClickListener.shareWechat();
            }
            hide();
        });
        mShareMoment.setOnClickListener(view -> {
            if (onShareViewClickListener != null) {
                onShareViewClickListener.shareMoment();
            }
            hide();
        });
        mShareCode.setOnClickListener(v -> {
            if(onShareViewClickListener != null) {
                onShareViewClickListener.shareCode();
            }
            hide();
        });
        mShareLink.setOnClickListener(v -> {
            if(onShareViewClickListener != null) {
                onShareViewClickListener.copyLink();
            }
            hide();
        });
        // Tapping the dimmed backdrop dismisses without calling the listener.
        mShareBg.setOnClickListener(view -> {
            hide();
        });
        // Swallow clicks on the panel so they don't reach the background
        mShareItem.setOnClickListener(view -> {
        });
    }

    private void showTitle() {
        if (isDealer) {
            mShareTitle.setVisibility(View.VISIBLE);
            mShareSubTitle.setVisibility(View.VISIBLE);
        } else {
            mShareTitle.setVisibility(View.GONE);
            mShareSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the backdrop from 0.5 to 0 over 200 ms and sets the overlay GONE only when that fade
     * ends, so the panel's exit animation stays visible meanwhile. Two calls start two fades, each
     * ending by hiding the overlay.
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

        // Clearing first cancels an enter animation still in flight, so the exit animation takes
        // over instead of waiting behind it.
        mShareItem.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.share_view_exit);
        mShareItem.setAnimation(animation);
        animation.start();
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Re-applies visibility at once, so the title can be shown or hidden after construction.
     */
    public void setDealer(boolean isDealer) {
        this.isDealer = isDealer;
        showTitle();
    }

    public void setOnShareViewClickListener(OnShareViewClickListener onShareViewClickListener) {
        this.onShareViewClickListener = onShareViewClickListener;
    }

    /**
     * Changes only the text; whether it is seen still depends on the dealer flag.
     */
    public void setTitle(String title) {
        mTitle = title;
        mShareTitle.setText(title);
    }

    /**
     * Makes the overlay visible before starting the 200 ms backdrop fade from 0 to 0.5 and the
     * panel's enter animation, mirroring hide().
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
     * Implementations get one call per tapped target, made from the click handler on the UI thread
     * just before the sheet starts hiding.
     */
    public interface OnShareViewClickListener {
        public void shareQQ();

        public void shareQZone();

        public void shareWechat();

        public void shareMoment();

        public void shareSina();

        public void shareCode();

        public void copyLink();
    }
}
