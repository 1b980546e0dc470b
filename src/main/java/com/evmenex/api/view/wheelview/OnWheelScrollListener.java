/*
 * Callback pair marking when a wheel begins scrolling and when it stops.
 */
package com.evmenex.api.view.wheelview;

public interface OnWheelScrollListener
{
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
