/*
 * Shows recommended products in a horizontal strip nested inside a recycler item. The constructor
 * sets up the inner RecyclerView once, with a horizontal wrap-content layout manager and a white
 * divider sized by margin_m. setData then swaps in a new ProductDetailRecommendAdapter for each
 * list it receives.
 */
package com.evmenex.sg.product.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmenex.api.view.recyclerviewdivider.VerticalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.product.adapter.ProductDetailRecommendAdapter;
import com.evmenex.sg.product.bean.ProductDetailBean;

import java.util.List;

public class ProductDetailRecommendListVH extends RecyclerView.ViewHolder {
    private RecyclerView mProductDetailRecommendRV;
    private ProductDetailRecommendAdapter mAdapter;
    private Context mContext;
    public ProductDetailRecommendListVH(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        mProductDetailRecommendRV = itemView.findViewById(R.id.mProductDetailRecommendRV);
        WrapContentLinearLayoutManager  layoutManager = new WrapContentLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The decoration is added here rather than in setData because each addItemDecoration call
        // stacks one more divider. Adding it on every bind would widen the gaps each time the
        // holder is recycled.
        mProductDetailRecommendRV.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(mContext).color(Color.WHITE).sizeResId(R.dimen.margin_m).build());
        mProductDetailRecommendRV.setLayoutManager(layoutManager);
    }

    public void setData(List<ProductDetailBean.ProductData> data){
        mAdapter = new ProductDetailRecommendAdapter(mContext, data);
        mProductDetailRecommendRV.setAdapter(mAdapter);
    }
}
