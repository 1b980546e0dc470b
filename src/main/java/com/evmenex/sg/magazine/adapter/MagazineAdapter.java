/*
 * Feeds a RecyclerView with MagazineBean rows: setData swaps the backing list, addData appends to
 * it, and each bind hands one bean to a MagazineItemVH inflated from item_maga. A list that
 * EmptyUtils.listIsEmpty rejects is ignored by both, so the rows already shown stay as they are.
 */
package com.evmenex.sg.magazine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.magazine.bean.MagazineBean;
import com.evmenex.sg.magazine.viewholder.MagazineItemVH;

import java.util.ArrayList;
import java.util.List;

public class MagazineAdapter extends RecyclerView.Adapter<MagazineItemVH> {

    private Context mContext;
    private List<MagazineBean> mData;

    public MagazineAdapter(Context ctx) {
        mContext = ctx;
        mData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addData calls append into that
     * same list object.
     */
    public void setData(List<MagazineBean> data) {
        if (EmptyUtils.listIsEmpty(data)) {
            return;
        }
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<MagazineBean> data) {
        if (EmptyUtils.listIsEmpty(data)) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MagazineItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the RecyclerView is not used as a parent
        // when creating its root view.
        return new MagazineItemVH(LayoutInflater.from(mContext).inflate(R.layout.item_maga, null));
    }

    @Override
    public void onBindViewHolder(MagazineItemVH holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
