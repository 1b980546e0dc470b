/*
 * Shows a saved order as a header row followed by one row per order in the insure bean. The header
 * combines the default address, payment switches, the foreign value and a user name and phone
 * line. setData, setAddress and setUserInfo each change what the rows read and then refresh the
 * whole list.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;
import com.evmenex.sg.shopping.viewholder.InsureOrderContentVH;
import com.evmenex.sg.shopping.viewholder.InsureOrderHeaderVH;

/**
 * desc ： 订单保存adapter
 */

public class OrderInsureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int item_header = 1;
    public static final int item_order = 2;
    private Context mContext;
    private OrderInsureResultBean.OrderInsureBean mInsureBean = null;
    /**
     * Holds the name and phone text shown in the header, and starts empty until setUserInfo is
     * called.
     */
    private String userInfo = "";

    public OrderInsureAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Zero rows while there is no bean or it has no orders, so the header also stays hidden in
        // that case.
        if (mInsureBean == null ||  EmptyUtils.listIsEmpty(mInsureBean.orders)) {
            return 0;
        }else {
            // For example, 3 orders give 4 rows: header at position 0 and orders at positions 1 to
            // 3.
            return mInsureBean.orders.size() + 1;//一个头部加上具体商品数
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return item_header;//头部
        }else {
            return item_order;//具体商品
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class, and order rows subtract 1 from the position to
        // skip the header, so position 1 binds orders[0].
        if (holder instanceof  InsureOrderHeaderVH) {
            ((InsureOrderHeaderVH)holder).setData(mInsureBean.defaultAddress,mInsureBean.alipaySwitch
                    ,mInsureBean.wchatpaySwitch,mInsureBean.foreign,userInfo);
        }else {//具体商品数据
            ((InsureOrderContentVH)holder).setData(mInsureBean.orders.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == item_header) {
            return new InsureOrderHeaderVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_insure_header,null));
        }else {
            return new InsureOrderContentVH(LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_product,null));
        }
    }

    /**设置地址*/
    public void setAddress(AddressBean bean){
       // An address set before setData is dropped, because there is no bean to store it in yet.
       if (mInsureBean != null) {
           mInsureBean.defaultAddress = bean;
           notifyDataSetChanged();
       }

    }

    /**设置数据*/
    public void setData(OrderInsureResultBean.OrderInsureBean bean){
        // A null bean is ignored, so the previous data stays on screen.
        if (bean != null) {
            mInsureBean = bean;
            notifyDataSetChanged();
        }
    }

    /**用户名和手机号码*/
    public void setUserInfo(String name,String phone){
        // String concatenation turns a null name or phone into the text "null".
        userInfo = name + "    " + phone;
        notifyDataSetChanged();
    }

}
