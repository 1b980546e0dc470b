/*
 * Shows WithdrawItemBean records, one WalletVH per entry, in list order. Both addData and setData
 * skip input that EmptyUtils.listIsEmpty reports as empty.
 */
package com.evmenex.sg.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.WithdrawItemBean;
import com.evmenex.sg.person.viewholder.WalletVH;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletVH> {
    private Context mContext;
    private List<WithdrawItemBean> mData;

    public WalletAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public WalletVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WalletVH(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail, null));
    }

    @Override
    public void onBindViewHolder(WalletVH vh, int i) {
        vh.setData(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addData(List<WithdrawItemBean> list) {
        if (!EmptyUtils.listIsEmpty(list)) {
            // Appends after the existing rows and redraws the whole list.
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<WithdrawItemBean> list) {
        // This replaces every row, but an empty list leaves the old rows shown rather than
        // clearing them.
        if (!EmptyUtils.listIsEmpty(list)) {
            // Keeps the caller's list, so later addData calls append into it.
            mData = list;
            notifyDataSetChanged();
        }
    }
}
