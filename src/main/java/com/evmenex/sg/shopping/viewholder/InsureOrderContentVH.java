/*
 * Binds one order group on the order confirmation screen: the goods total, the postage and a
 * nested list of the group's products. The constructor finds the views, hides the last divider and
 * adds the list divider once. setData then sets the texts and gives the nested RecyclerView a
 * fresh layout manager, an explicit height and a new InsureOrderProductAdapter on each bind.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.shopping.adapter.InsureOrderProductAdapter;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;
import com.evmenex.sg.utils.StringResUtils;

public class InsureOrderContentVH extends RecyclerView.ViewHolder {

    private RecyclerView mOrderProductRV;
    private TextView mProductPriceTV;
    private TextView mTransportPriceTV;
    private View mLastDividerView;

    private InsureOrderProductAdapter mAdapter;

    public InsureOrderContentVH(View itemView) {
        super(itemView);
        mOrderProductRV = (RecyclerView) itemView.findViewById(R.id.mOrderProductRV);
        mProductPriceTV = (TextView) itemView.findViewById(R.id.mProductPriceTV);
        mTransportPriceTV = (TextView) itemView.findViewById(R.id.mTransportPriceTV);
        mLastDividerView = itemView.findViewById(R.id.mLastDividerView);

        // INVISIBLE hides the bottom divider but keeps the space it takes in the layout.
        mLastDividerView.setVisibility(View.INVISIBLE);
        // The divider is added once, here; RecyclerView keeps every decoration it is given, so
        // adding it on each bind would stack them.
        mOrderProductRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(itemView.getContext())
                .color(0xFFF3F3F3)
                .sizeResId(R.dimen.diver_order_height)
                .build());
    }

    public void setData(OrderInsureResultBean.OrderTypeBean orderInfo) {
        mProductPriceTV.setText(StringResUtils.getMoneyStr(orderInfo.totalFeeStr));
        // Postage is cast to int before formatting, so any fractional part is dropped.
        mTransportPriceTV.setText(StringResUtils.getPostage((int) orderInfo.postage));

        // 展示的商品列表
        mAdapter = new InsureOrderProductAdapter(itemView.getContext(), orderInfo.products);
        mOrderProductRV.setLayoutManager(new WrapContentLinearLayoutManager(itemView.getContext()));
        ViewGroup.LayoutParams layoutParams = mOrderProductRV.getLayoutParams();
        // The nested list gets a fixed height of 95 dp for each product plus 1 dp for each gap
        // between products, converted to pixels. Three products give 3 * 95 + 2 = 287 dp.
        layoutParams.height = DimenTool.dpToPx(itemView.getContext(), orderInfo.products.size() * 95 + orderInfo.products.size() - 1);
        mOrderProductRV.setLayoutParams(layoutParams);
        mOrderProductRV.setAdapter(mAdapter);
    }
}
