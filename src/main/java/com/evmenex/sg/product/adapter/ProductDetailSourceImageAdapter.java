/*
 * Shows the images of one review in a RecyclerView, binding each ImagesBean's URL to a
 * ProductDetailSourceImageVH. The list starts empty, so no rows appear until setData supplies one.
 * setData keeps the caller's list reference and redraws; a null list would make getItemCount fail.
 */
package com.evmenex.sg.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.ProductDetailSourceBean;
import com.evmenex.sg.product.viewholder.ProductDetailSourceImageVH;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailSourceImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<ProductDetailSourceBean.DataBean.ShowBean.ImagesBean> mList = new ArrayList<>();
    
    public ProductDetailSourceImageAdapter(Context context) {
        mContext = context;
    }
    
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only the URL reaches the holder; no other image field is passed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductDetailSourceImageVH) holder).setData(mList.get(position).getUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductDetailSourceImageVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_detail_word_of_mouth_image,null));
    }

    public void setData(List<ProductDetailSourceBean.DataBean.ShowBean.ImagesBean> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }
}
