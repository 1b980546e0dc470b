/*
 * Callback that is told which item index of a wheel was clicked.
 */
package com.evmenex.api.view.wheelview;

public interface OnWheelClickedListener
{
    void onItemClicked(WheelView wheel, int itemIndex);
}
