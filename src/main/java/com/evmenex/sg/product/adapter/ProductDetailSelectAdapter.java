/*
 * Builds a spec chooser in a list: each row shows one spec name and a flow of checkable values.
 * Tapping a value toggles it among the chosen conditions. The activity's filterProduct then gets
 * the chosen values and whether every spec has one, and it returns a map whose lists mark values
 * to disable, after which the whole list redraws. mList fixes row order from the map's key set at
 * construction, while mFilterCond and mResultMap carry selection state across redraws.
 */
package com.evmenex.sg.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.evmenex.sg.R;
import com.evmenex.sg.product.view.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ProductDetailSelectAdapter extends BaseAdapter{

    private ProductDetailActivity mContext;
    /**
     * Maps each spec name to its sorted set of values; getCount uses this map's size, so it must
     * match mList.
     */
    private Map<String, TreeSet> mMap = new HashMap<>();
    private List<String> mList = new ArrayList<>();
    /**
     * Chosen values; doFilter removes any other value from the tapped value's set before adding
     * it, so each set contributes at most one.
     */
    private List<String> mFilterCond = new ArrayList<>();
    /**
     * Result of the last filterProduct call; it is empty until the first tap, so at first every
     * value keeps its default enabled state.
     */
    private Map<String, List<String>> mResultMap = new HashMap<>();
    /**
     * These views belong to whichever row getView handled last; the click listener captures
     * treeSet and str locally, so it does not depend on them.
     */
    private TextView mProductSelectName;
    private FlowLayout mProductSelectFL;

    public ProductDetailSelectAdapter(ProductDetailActivity context, Map<String, TreeSet> map) {
        mContext = context;
        mMap = map;
        mList.addAll(map.keySet());
    }

    @Override
    public int getCount() {
        return mMap.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_detail_select,null);
        }
        mProductSelectName = (TextView) convertView.findViewById(R.id.mProductSelectName);
        mProductSelectFL = (FlowLayout) convertView.findViewById(R.id.mProductSelectFL);
        mProductSelectName.setText(mList.get(position));
        // Needed because a recycled convertView still holds the value views of the row it showed
        // before.
        mProductSelectFL.removeAllViews();
        // A TreeSet iterates in sorted order, so the values appear sorted within each row.
        TreeSet<String> treeSet = mMap.get(mList.get(position));
        for (String str : treeSet) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_product_select_tv,null);
            CheckedTextView checkedTextView = (CheckedTextView) childView.findViewById(R.id.mProductSelectSizeTV);
            checkedTextView.setText(str);
            doChangeColor(checkedTextView);
            checkedTextView.setOnClickListener(v -> {
                doFilter(treeSet,str);
            });
            mProductSelectFL.addView(childView);
        }
        return convertView;
    }

    /**
     * A chosen value is checked. Otherwise it is unchecked, and disabled when any mResultMap entry's
     * list holds it. An empty mResultMap leaves the enabled state unchanged.
     */
    private void doChangeColor(CheckedTextView checkedTextView) {
        String str = checkedTextView.getText().toString();
        if (mFilterCond.contains(str)) {
            checkedTextView.setChecked(true);
        } else {
            for (String spec : mResultMap.keySet()) {
                List<String> specList = new ArrayList<>();
                if (mResultMap.get(spec).contains(str)) {
                    checkedTextView.setChecked(false);
                    checkedTextView.setEnabled(false);
                    break;
                } else {
                    checkedTextView.setChecked(false);
                    checkedTextView.setEnabled(true);
                }
            }
        }
    }

    private void doFilter(TreeSet<String> treeSet, String strSelected) {
        // Example: with sets {L, M, S} and {Blue, Red} and M chosen, tapping L removes M and adds
        // L, giving [L]; tapping L again empties the list.
        if (mFilterCond.contains(strSelected)) {
            mFilterCond.remove(strSelected);
        } else {
            for (String spec : treeSet) {
                if (mFilterCond.contains(spec)) {
                    mFilterCond.remove(spec);
                }
            }
            mFilterCond.add(strSelected);
        }
        // True once the number of chosen values equals the number of specs, for example two values
        // chosen for two specs.
        boolean isComplete = mFilterCond.size() == mMap.size();
        mResultMap = mContext.filterProduct(mFilterCond, isComplete);
        notifyDataSetChanged();
    }
}
