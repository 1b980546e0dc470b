/*
 * Shows one row per product in a saved order, using the same row layout as the order detail
 * product list. Each row's holder receives that product's detail object and its buy count.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;
import com.evmenex.sg.shopping.viewholder.InsureOrderProductVH;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：订单保存商品适配器
 */

public class InsureOrderProductAdapter extends RecyclerView.Adapter<InsureOrderProductVH>{
    private Context mContext;
    private List<OrderInsureResultBean.OrderProductBean> mProductList;
    public InsureOrderProductAdapter(Context context, List<OrderInsureResultBean.OrderProductBean> productList){
        mContext = context;
        // A null list becomes an empty one, so the adapter shows zero rows instead of failing on
        // size or get.
        if (productList == null) {
            mProductList = new ArrayList<>();
        }else {
            mProductList = productList;
        }
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @Override
    public void onBindViewHolder(InsureOrderProductVH holder, int position) {
        // The product detail and its purchase quantity are passed separately, both taken from the
        // same list element at this position.
        holder.setData(mProductList.get(position).productDetailVO,mProductList.get(position).buyCount);
    }

    @Override
    public InsureOrderProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsureOrderProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_product,null));
    }
}
