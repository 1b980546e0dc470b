/*
 * Binds the footer row of an order detail screen: the order number, the creation time formatted as
 * yyyy-MM-dd HH:mm, and the carrier and tracking number for shipped or completed orders.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.LogisticsBean;
import com.evmenex.sg.shopping.bean.OrderInfoBean;
import com.evmenex.sg.utils.OrderStatus;
import com.evmenex.sg.utils.SGTimeUtils;
import com.evmenex.sg.utils.StringResUtils;

public class DetailOrderFooterVH extends RecyclerView.ViewHolder {
    private TextView mOrderNumTV;
    private TextView mOrderTimeTV;
    private TextView mLogisticsNumTV;

    public DetailOrderFooterVH(View itemView) {
        super(itemView);
        mOrderNumTV = (TextView) itemView.findViewById(R.id.mOrderNumTV);
        mOrderTimeTV = (TextView) itemView.findViewById(R.id.mOrderTimeTV);
        mLogisticsNumTV = (TextView) itemView.findViewById(R.id.mLogisticsNumTV);
    }

    public void setData(LogisticsBean response, OrderInfoBean orderInfo) {
        mOrderNumTV.setText(StringResUtils.getOrderNum(orderInfo.orderNumber));
        mOrderTimeTV.setText(StringResUtils.getOrderCreateTime(SGTimeUtils.formatTimeStr("yyyy-MM-dd HH:mm", orderInfo.createTime)));
        // response is read only in this branch, so its fields are not touched for other statuses.
        // The express and number values are joined with two spaces.
        if (orderInfo.status == OrderStatus.SHIPPED || orderInfo.status == OrderStatus.COMPLETED) {
            mLogisticsNumTV.setVisibility(View.VISIBLE);
            mLogisticsNumTV.setText(StringResUtils.getLogisticsNum(response.express + "  " + response.number));
        } else {
            mLogisticsNumTV.setVisibility(View.GONE);
        }
    }
}
