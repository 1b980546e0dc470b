/*
 * Applies the same touch filtering as SGPtrFrameLayout, but its header is an
 * SGPullRefreshHeaderView driven by a tension indicator. init sizes the header to full width,
 * calls setUp with this frame, sets the close duration, and then installs the header as both
 * header and UI handler. dispatchTouchEvent sends events to dispatchTouchEventSupper while
 * disallowInterceptTouchEvent is set, which happens after a mostly horizontal move or a child's
 * disallow request, and clears the flag on up or cancel.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SGPtrFrameLayoutBak extends PtrFrameLayout {

//Constructor 1.
    public SGPtrFrameLayoutBak(Context context) {
        super(context);
        init();
    }
    //Constructor 2.
    public SGPtrFrameLayoutBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    //Constructor 3.
    public SGPtrFrameLayoutBak(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Initial header customize views.
     *
     */
    private void init() {
        SGPullRefreshHeaderView header = new SGPullRefreshHeaderView(getContext());
        // Wrap content is only a request here, since the header's onMeasure forces an exact
        // height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // setUp must run before any callback arrives, because the header's drawing and callbacks
        // read the tension indicator that setUp creates and installs on this frame.
        header.setUp(this);
        setDurationToCloseHeader(500);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    private boolean disallowInterceptTouchEvent = false;
    private float mPrevX;
    private float mPrevY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mPrevX = ev.getX();
            mPrevY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - mPrevX;
            float dy = ev.getY() - mPrevY;
            float absDx = Math.abs(dx);
            float absDy = Math.abs(dy);
            // a mostly horizontal move stops the pull-to-refresh handling until the gesture ends
            if (absDx > absDy && absDx > 5) {
                disallowInterceptTouchEvent = true;
            }
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            disallowInterceptTouchEvent = false;
            break;
        default:
            break;
        }

        if (!disallowInterceptTouchEvent){
            try {
                return super.dispatchTouchEvent(ev);
            }catch (Exception e){
                return true;
            }
        }
        else {
            return dispatchTouchEventSupper(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child's request also sets the flag, so later events skip the pull handling until the
        // next up or cancel clears it.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
