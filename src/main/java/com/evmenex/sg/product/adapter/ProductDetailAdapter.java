/*
 * Lays out a product page in a RecyclerView as fixed rows: a detail row at position 0, a
 * recommendation row at position 1, and an image row at position 2 that exists only when the
 * product's details list is non-empty. getItemViewType maps each position to a type constant,
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder casts by position, so
 * these three methods must agree. setData and setSpec replace shared state and redraw every row.
 */
package com.evmenex.sg.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.product.viewholder.ProductDetailImageVH;
import com.evmenex.sg.product.viewholder.ProductDetailRecommendListVH;
import com.evmenex.sg.product.viewholder.ProductDetailVH;

public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private ProductDetailBean.DataBean mData;
    
    private final int TYPE_PRODUCT_DETAIL = 1;
    private final int TYPE_RECOMMEND = 2;
    private final int TYPE_PRODUCT_IMAGE = 3;
    
    /**
     * Passed to the detail row on each bind; it stays empty until setSpec supplies a value.
     */
    private String mSpec = "";
    
    public ProductDetailAdapter(Context context,ProductDetailBean.DataBean data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // Gives two rows when product.details is empty and three otherwise; mData and
        // mData.product must be non-null here, since both are dereferenced.
        if (EmptyUtils.listIsEmpty(mData.product.details)) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_PRODUCT_DETAIL;
        } else if (position == 1) {
            return TYPE_RECOMMEND;
        } else {
            return TYPE_PRODUCT_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts by position rather than by view type, so it relies on getItemViewType returning
        // TYPE_PRODUCT_DETAIL for 0, TYPE_RECOMMEND for 1 and TYPE_PRODUCT_IMAGE for anything
        // else.
        if (position == 0) {
            ((ProductDetailVH) holder).setData(mData.product,mSpec);
        } else if (position == 1) {
            ((ProductDetailRecommendListVH) holder).setData(mData.recommend);
        } else {
            ((ProductDetailImageVH) holder).setData(position,mData.product);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRODUCT_DETAIL) {
            // With a null parent, the inflater does not apply layout params from the row layout's
            // root view.
            return new ProductDetailVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_detail,null));
        } else if (viewType == TYPE_RECOMMEND) {
            return new ProductDetailRecommendListVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_recommend,null));
        } else {
            return new ProductDetailImageVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_image,null));
        }
    }

    public void setData(ProductDetailBean.DataBean dataBean) {
        mData = dataBean;
        notifyDataSetChanged();
    }

    public void setSpec(String key) {
        mSpec = key;
        notifyDataSetChanged();
    }
}
