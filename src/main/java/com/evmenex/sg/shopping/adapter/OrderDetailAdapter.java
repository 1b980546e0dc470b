/*
 * Shows one order's detail as a fixed list of rows: a header built from the address and payment
 * settings, a content row built from the whole bean, and for completed or shipped orders a footer
 * built from logistics and order data. The row count is fixed by the status given at construction.
 * Nothing is shown until setData supplies a non-null bean, after which all rows bind from that
 * single bean.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.viewholder.DetailOrderContentVH;
import com.evmenex.sg.shopping.viewholder.DetailOrderFooterVH;
import com.evmenex.sg.shopping.viewholder.DetailOrderHeaderVH;
import com.evmenex.sg.utils.OrderStatus;

/**
 * desc ：订单详情adapter
 */

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public static final int item_header = 1;
    public static final int item_order = 2;
    public static final int item_footer = 3;
    private OrderDetailBean mDetailBean = null;
    private OrderStatus mState ;
    /**
     * Row count once data is present: 3 for COMPLETED or SHIPPED, which adds the footer, and 2 for
     * any other status.
     */
    public int size;

    public OrderDetailAdapter(Context context,OrderStatus state){
        mContext = context;
        mState = state;
        // A null status makes this switch throw a NullPointerException, so callers must always
        // pass one.
        switch (mState) {
            case COMPLETED:
            case SHIPPED:
                 size =3;
                 break;
            default:
                 size = 2;
                 break;
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 before setData keeps onBindViewHolder from reading fields of a null bean.
        return (mDetailBean == null) ? 0 : size;
    }
    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: 0 is the header, 1 the order content, anything else the
        // footer, which with a size of 2 is never reached.
        if (position == 0) {
            return item_header;
        }else if (1 == position) {
            return item_order;
        }else {
            return item_footer;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // These casts depend on onCreateViewHolder building the holder class that matches
       // getItemViewType for the same position.
       if (position == 0) {
           ((DetailOrderHeaderVH)holder).setData(mDetailBean.address,mDetailBean.alipaySwitch
                   ,mDetailBean.wchatpaySwitch,mDetailBean.defaultPayType);
       }else if (position == 1) {
           ((DetailOrderContentVH)holder).setData(mDetailBean);
       }else {
           ((DetailOrderFooterVH)holder).setData(mDetailBean.logistics,mDetailBean.order);
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == item_header) {
            // Only the header holder receives the order status.
            return new DetailOrderHeaderVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_header,null),mState);
        }else if (viewType == item_order) {
            return new DetailOrderContentVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_product,null));
        }else {
            return new DetailOrderFooterVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_footer,null));
        }

    }

    public void setData(OrderDetailBean bean){
        // A null bean is ignored and any earlier bean stays displayed.
        if (bean != null) {
            mDetailBean = bean;
            notifyDataSetChanged();
        }
    }
}
