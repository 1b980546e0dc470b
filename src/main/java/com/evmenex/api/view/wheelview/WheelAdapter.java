/*
 * Supplies a wheel with its item count, each item's text by index, and a maximum length.
 */
package com.evmenex.api.view.wheelview;

public interface WheelAdapter
{
    public int getItemsCount();

    public String getItem(int index);
    
    public int getMaximumLength();
}
