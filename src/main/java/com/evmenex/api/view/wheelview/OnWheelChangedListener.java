/*
 * Callback that receives a wheel together with its previous and new value whenever that value
 * changes.
 */
package com.evmenex.api.view.wheelview;

public interface OnWheelChangedListener
{
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
