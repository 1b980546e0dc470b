/*
 * Lists orders, one row per order, or a single placeholder row while the inherited isEmpty flag is
 * set. setData replaces the list and clears the flag, while addData appends to the current list.
 * View type, holder creation and binding all follow isEmpty, so an order holder and the
 * placeholder holder never share a row.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.base.adapter.EmptyAdapter;
import com.evmenex.sg.base.viewholder.EmptyVH;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.viewholder.OrderItemVH;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：订单
 */

public class OrderItemAdapter extends EmptyAdapter {
    private Context mContext;
    private List<OrderDetailBean> mOrderList;

    public OrderItemAdapter(Context context){
        mContext = context;
        // Starts with an empty list so addData can append before any setData.
        mOrderList = new ArrayList<>();
    }

    /**增加数据*/
    public void addData(List<OrderDetailBean> orderList){
        // Null or empty input is ignored, with no refresh.
        if (!EmptyUtils.listIsEmpty(orderList)) {
            mOrderList.addAll(orderList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // While isEmpty is set, exactly one row is shown, the placeholder, whatever the list
        // holds.
        if (isEmpty) {
            return 1;
        }else {
            return mOrderList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty row must not reuse an order row's holder, nor the other way round
        return isEmpty ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderItemVH) {
            ((OrderItemVH)holder).setData(mOrderList.get(position));
        }else {
            ((EmptyVH)holder).setData(imgId,textId,btnId);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder kind follows isEmpty, as the view type does, and binding dispatches on the
        // holder class.
        if (isEmpty) {//空布局
            return new EmptyVH(LayoutInflater.from(mContext).inflate(R.layout.item_empty_view,parent,false));
        }else {
            return new OrderItemVH(LayoutInflater.from(mContext).inflate(R.layout.item_order,null));
        }
    }

    /**
     * Null or empty input leaves both the old list and the isEmpty flag unchanged.
     */
    public void setData(List<OrderDetailBean> orderList){
        if (!EmptyUtils.listIsEmpty(orderList)) {
            // The given list is kept by reference, so later addData calls append to the caller's
            // list.
            mOrderList = orderList;
            notifyDataSetChanged();
            isEmpty = false;
        }

    }
}
