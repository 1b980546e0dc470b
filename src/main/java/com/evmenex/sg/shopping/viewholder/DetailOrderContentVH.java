/*
 * Binds the content row of an order detail screen: the product subtotal, the postage, the paid
 * total and a nested list of the order's snapshot products. setData fills the texts, hides the
 * paid total for CREATED orders, and gives the nested list a fixed height worked out from its item
 * count before setting its adapter.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.shopping.adapter.DetailOrderProductAdapter;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.utils.OrderStatus;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;

public class DetailOrderContentVH extends RecyclerView.ViewHolder {
    private RecyclerView mOrderProductRV;
    private TextView mProductPriceTV;
    private TextView mTransportPriceTV;
    private RelativeLayout mPayPriceRL;
    private TextView mPayPriceTV;
    private DetailOrderProductAdapter mAdapter;

    public DetailOrderContentVH(View itemView) {
        super(itemView);
        mOrderProductRV = (RecyclerView) itemView.findViewById(R.id.mOrderProductRV);
        mProductPriceTV = (TextView) itemView.findViewById(R.id.mProductPriceTV);
        mTransportPriceTV = (TextView) itemView.findViewById(R.id.mTransportPriceTV);
        mPayPriceRL = (RelativeLayout) itemView.findViewById(R.id.mPayPriceRL);
        mPayPriceTV = (TextView) itemView.findViewById(R.id.mPayPriceTV);
        // The divider is added once, here; RecyclerView keeps every decoration it is given, so
        // adding it on each bind would stack them.
        mOrderProductRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(itemView.getContext())
                .color(0xFFF3F3F3).sizeResId(R.dimen.diver_order_height).build());
    }

    public void setData(OrderDetailBean response) {
        mProductPriceTV.setText(StringResUtils.getMoneyStr(SGUtils.getMoneyFloatOne(response.order.totalPrice)));
        mTransportPriceTV.setText(StringResUtils.getPostage(response.order.postage));
        if (response.order.status == OrderStatus.CREATED) {
            mPayPriceRL.setVisibility(View.GONE);
        } else {
            mPayPriceRL.setVisibility(View.VISIBLE);
            // The paid amount is totalPrice plus postage, formatted by getMoneyFloatOne, while the
            // subtotal above shows totalPrice alone. For example, 100 plus 8 is shown as 108.
            mPayPriceTV.setText(StringResUtils.getMoneyStr(SGUtils.getMoneyFloatOne(response.order.totalPrice + response.order.postage)));
        }

        // A new adapter and layout manager are created on every bind, so a recycled holder shows
        // only the latest order's products.
        mAdapter = new DetailOrderProductAdapter(itemView.getContext(), response.snapshootProduct);
        mOrderProductRV.setLayoutManager(new WrapContentLinearLayoutManager(itemView.getContext()));
        ViewGroup.LayoutParams params = mOrderProductRV.getLayoutParams();
        // The height in dp is count × 95 plus count − 1, then converted to pixels. For 3 products
        // that is 285 + 2 = 287 dp.
        params.height = DimenTool.dpToPx(itemView.getContext(), response.snapshootProduct.size() * 95 + response.snapshootProduct.size() * 1 - 1);
        mOrderProductRV.setLayoutParams(params);
        mOrderProductRV.setAdapter(mAdapter);
    }
}
