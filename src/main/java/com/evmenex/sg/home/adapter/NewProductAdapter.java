/*
 * Binds a growing list of TabProductVo into HomeProductVH rows, using the all-product layout with
 * the holder flag set to true. setData replaces the list and addData appends to it. Both ignore
 * null or empty input, so an empty result never clears what is shown. Even positions get 10dp left
 * padding and odd positions 10dp right padding.
 */
package com.evmenex.sg.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.home.viewholder.HomeProductVH;

import java.util.ArrayList;
import java.util.List;

public class NewProductAdapter extends RecyclerView.Adapter<HomeProductVH> {
    private Context mContext;
    private List<TabProductVo> mData;

    public NewProductAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }
    public void setData(List<TabProductVo> data) {
        if (!EmptyUtils.listIsEmpty(data)) {
            // The caller's list object is kept, so later addData calls append into that same list.
            mData = data;
            notifyDataSetChanged();
        }
    }

    public void addData(List<TabProductVo> data) {
        if (!EmptyUtils.listIsEmpty(data)) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(HomeProductVH holder, int position) {
        if (position%2 == 0) {
            holder.itemView.setPadding(DimenTool.dpToPx(mContext, 10), 0, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, DimenTool.dpToPx(mContext, 10), 0);
        }
        // A list index is no home-grid position: -1 makes HomeFragment drop the detail's TabEvent.
        holder.setData(mData.get(position), -1);
    }

    @Override
    public HomeProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_all_product, null), true);
    }
}
