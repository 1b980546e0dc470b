/*
 * Shows one RecyclerView row per product snapshot, each inflated from the order product layout and
 * filled by its view holder from that snapshot.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.ProductSnapshootBean;
import com.evmenex.sg.shopping.viewholder.DetailOrderProductVH;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：订单详情商品适配器
 */

public class DetailOrderProductAdapter extends RecyclerView.Adapter<DetailOrderProductVH>{
    private Context mContext;
    private List<ProductSnapshootBean> mProductList;
    public DetailOrderProductAdapter(Context context,List<ProductSnapshootBean> productList){
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 and binding never reads a
        // null list.
        if (productList == null) {
            mProductList = new ArrayList<>();
        }else {
            // The caller's list is kept by reference, so changes the caller makes to it appear
            // after the next refresh.
            mProductList = productList;
        }
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @Override
    public void onBindViewHolder(DetailOrderProductVH holder, int position) {
        // Each row gets the whole snapshot bean at the same position.
        holder.setData(mProductList.get(position));
    }

    @Override
    public DetailOrderProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailOrderProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_product,null));
    }
}
