/*
 * Feeds a wheel from a fixed array, serving each element both as a string and as a centred
 * single-line TextView. getItem(int) is the only text source: the view methods and
 * getMaximumLength all go through it, so out-of-range and null elements appear as blank text.
 * Registered observers are kept in a list.
 */
package com.evmenex.api.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over an array; each item shows as its toString() text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter, WheelAdapter {

    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes and null elements yield null rather than throwing.
        if (index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < items.length; i++) {
            String text = getItem(i);
            // Null text counts as length 0; for the items "a", null and "abc" the result is 3.
            max = Math.max(max, text == null ? 0 : text.length());
        }
        return max;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText(getItem(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // A recycled TextView may still hold an item's text, so it is cleared for the blank slot.
        view.setText(null);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    private TextView textView(View convertView) {
        // A TextView passed back is reused as it is, keeping its existing styling; anything else
        // is replaced by a freshly styled one.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLines(1);
        return view;
    }
}
