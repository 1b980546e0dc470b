/*
 * Fills one row of an order's product list from a ProductSnapshootBean. The constructor looks up
 * the five child views once. setData, called on every bind, overwrites all of them, so a recycled
 * row shows nothing of the product it held before.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.ProductSnapshootBean;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;

public class DetailOrderProductVH extends RecyclerView.ViewHolder {

    private ImageView mProductImgIV;
    private TextView mProductNameTV;
    private TextView mProductTypeTV;
    private TextView mProductPriceTV;
    private TextView mProductNumTV;

    public DetailOrderProductVH(View itemView) {
        super(itemView);
        mProductImgIV = (ImageView) itemView.findViewById(R.id.mProductImgIV);
        mProductNameTV = (TextView) itemView.findViewById(R.id.mProductNameTV);
        mProductTypeTV = (TextView) itemView.findViewById(R.id.mProductTypeTV);
        mProductPriceTV = (TextView) itemView.findViewById(R.id.mProductPriceTV);
        mProductNumTV = (TextView) itemView.findViewById(R.id.mProductNumTV);
    }

    public void setData(ProductSnapshootBean product) {
        // The cover URL is passed through SGUtils.scaleImageUrl with "250" before loading.
        // DiskCacheStrategy.SOURCE makes Glide keep the downloaded source on disk.
        Glide.with(itemView.getContext())
                .load(SGUtils.scaleImageUrl(product.cover, "250"))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mProductImgIV);
        mProductNameTV.setText(product.productName);
        mProductTypeTV.setText(StringResUtils.getProductSpec(product.specDetail));
        // The price goes through getMoneyFloatOne before it is formatted. The count comes from the
        // snapshot's own buyCount.
        mProductPriceTV.setText(StringResUtils.getMoneyStr(SGUtils.getMoneyFloatOne(product.currentPrice)));
        mProductNumTV.setText(StringResUtils.getProductNum(product.buyCount));
    }
}
