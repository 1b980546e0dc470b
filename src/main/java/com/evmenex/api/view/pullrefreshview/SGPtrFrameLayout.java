/*
 * Installs a fixed header on a pull-to-refresh frame and filters touch dispatch so a mostly
 * sideways gesture bypasses the frame's pull-aware dispatch. Each constructor calls init, which
 * makes one SGHeaderView both the header and a UI handler. dispatchTouchEvent records the down
 * point, sets a flag once a move is mostly horizontal, and clears the flag when the gesture ends.
 * A child's requestDisallowInterceptTouchEvent sets the same flag, and while it is set events go
 * to dispatchTouchEventSupper.
 */
package com.evmenex.api.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SGPtrFrameLayout extends PtrFrameLayout {
     
    //Constructor 1.
    public SGPtrFrameLayout(Context context) {
        super(context);
        init();
    }
 
    //Constructor 2.
    public SGPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
 
    //Constructor 3.
    public SGPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /** Initial header view.
     *
     */
    private void init() {
            SGHeaderView header = new SGHeaderView(getContext());
            setHeaderView(header);
            // Registering the same header as a handler lets the frame call it back with position
            // and refresh changes.
            addPtrUIHandler(header);
    }

    /**
     * Read and written by both dispatchTouchEvent and requestDisallowInterceptTouchEvent.
     */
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
            // Distances are measured from the down point, not the last move, because mPrevX and
            // mPrevY change only on ACTION_DOWN; a finger going from (100,200) to (108,203) gives
            // dx 8 and dy 3, which sets the flag.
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
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
         
}
