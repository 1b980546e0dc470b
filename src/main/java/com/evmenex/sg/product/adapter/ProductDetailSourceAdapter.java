/*
 * Feeds a RecyclerView of review entries, one ProductDetailSourceVH per ShowBean. addData appends
 * a page to the current list, while setData swaps in the caller's list; both redraw everything.
 * After setData, later addData calls append into the caller's list object itself, so that list
 * must be mutable.
 */
package com.evmenex.sg.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.ProductDetailSourceBean;
import com.evmenex.sg.product.viewholder.ProductDetailSourceVH;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<ProductDetailSourceBean.DataBean.ShowBean> mList = new ArrayList<>();

    public ProductDetailSourceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the earlier entries and adds the new ones after them; the argument must be non-null.
     */
    public void addData(List<ProductDetailSourceBean.DataBean.ShowBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductDetailSourceVH) holder).setData(mList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductDetailSourceVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_detail_word_of_mouth,null));
    }

    public void setData(List<ProductDetailSourceBean.DataBean.ShowBean> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }
}
