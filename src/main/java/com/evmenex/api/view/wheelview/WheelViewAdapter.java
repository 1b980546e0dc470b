/*
 * Supplies a wheel with item views built for an index, taking a convertView that may be reused,
 * and an empty-item view. It also lets the wheel register and unregister a DataSetObserver so it
 * can react when the adapter's data changes.
 */
package com.evmenex.api.view.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter
{
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
