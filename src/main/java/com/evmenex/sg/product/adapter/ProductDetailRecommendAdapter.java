/*
 * Shows recommended products in a RecyclerView, one ProductDetailRecommendVH per list entry, each
 * inflated from the home topic product row layout. The constructor replaces the empty default list
 * with the caller's list reference rather than a copy, so that list must be non-null or
 * getItemCount fails.
 */
package com.evmenex.sg.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.product.viewholder.ProductDetailRecommendVH;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<ProductDetailBean.ProductData> mList =  new ArrayList<>();

    public ProductDetailRecommendAdapter(Context context, List<ProductDetailBean.ProductData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductDetailRecommendVH) holder).setData(mList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductDetailRecommendVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_topic_product,null));
    }
}
