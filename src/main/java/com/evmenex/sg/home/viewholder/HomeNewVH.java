/*
 * Binds a "new products" home block: a title and subtitle, a horizontal product strip, and a title
 * bar that opens the full list. The constructor sets up the strip's layout and dividers once per
 * holder. setData swaps in a fresh HomeProductAdapter over the block's items on each bind.
 */
package com.evmenex.sg.home.viewholder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.api.view.recyclerviewdivider.VerticalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.home.adapter.HomeProductAdapter;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.view.NewProductActivity;
import com.evmenex.sg.utils.StringResUtils;

public class HomeNewVH extends BaseVH<HomeTabDataBean> {

    private RelativeLayout mNewTitleRL;
    private TextView mNewTitleTV;
    private TextView mNewSubTitleTV;
    private RecyclerView mNewProductRV;

    public HomeNewVH(View itemView) {
        super(itemView);

        mNewTitleRL = (RelativeLayout) itemView.findViewById(R.id.mNewTitleRL);
        mNewTitleTV = (TextView) itemView.findViewById(R.id.mNewTitleTV);
        mNewSubTitleTV = (TextView) itemView.findViewById(R.id.mNewSubTitleTV);
        mNewProductRV = (RecyclerView) itemView.findViewById(R.id.mNewProductRV);

        // Layout manager and divider are set here, not in setData: addItemDecoration appends, so
        // doing it on each bind would pile up dividers between products.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNewProductRV.setLayoutManager(linearLayoutManager);
        // The white gap of margin_m width separates the side-by-side product cards.
        mNewProductRV.addItemDecoration(new VerticalDividerItemDecoration.Builder(itemView.getContext())
                .color(Color.WHITE)
                .sizeResId(R.dimen.margin_m)
                .build());
    }

    @Override
    public void setData(HomeTabDataBean data) {
        mNewTitleTV.setText(data.typeName);
        mNewSubTitleTV.setText(StringResUtils.getHomeSubTitleStr(itemView.getContext(), data.typeDesc));
        // A new adapter per bind drops any items left over from the block this holder showed
        // before.
        HomeProductAdapter adapter = new HomeProductAdapter(itemView.getContext(), true, data.getTypeData());
        mNewProductRV.setAdapter(adapter);

        // typeBlockId tells the full list screen which block to load.
        mNewTitleRL.setOnClickListener(v -> NewProductActivity.newActivity(itemView.getContext(), data.typeBlockId));
    }
}
