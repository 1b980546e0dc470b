/*
 * Fills one product row in the order confirmation list from a BaseProductBean. Unlike the snapshot
 * row, it takes the bought count from the caller and the price from the ready-made
 * currentPriceStr. The five views are found once in the constructor, and all of them are
 * overwritten on each bind.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.BaseProductBean;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;

public class InsureOrderProductVH extends RecyclerView.ViewHolder {

    private ImageView mProductImgIV;
    private TextView mProductNameTV;
    private TextView mProductTypeTV;
    private TextView mProductPriceTV;
    private TextView mProductNumTV;

    public InsureOrderProductVH(View itemView) {
        super(itemView);
        mProductImgIV = (ImageView) itemView.findViewById(R.id.mProductImgIV);
        mProductNameTV = (TextView) itemView.findViewById(R.id.mProductNameTV);
        mProductTypeTV = (TextView) itemView.findViewById(R.id.mProductTypeTV);
        mProductPriceTV = (TextView) itemView.findViewById(R.id.mProductPriceTV);
        mProductNumTV = (TextView) itemView.findViewById(R.id.mProductNumTV);
    }

    public void setData(BaseProductBean product, int num) {
        // The cover URL is scaled with "250" by SGUtils.scaleImageUrl, and
        // DiskCacheStrategy.SOURCE keeps the downloaded source in Glide's disk cache.
        Glide.with(itemView.getContext())
                .load(SGUtils.scaleImageUrl(product.cover, "250"))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mProductImgIV);
        mProductNameTV.setText(product.name);
        mProductTypeTV.setText(StringResUtils.getProductSpec(product.specDetail));
        mProductPriceTV.setText(StringResUtils.getMoneyStr(product.currentPriceStr));
        // num is the quantity supplied by the caller, not a field of the product.
        mProductNumTV.setText(StringResUtils.getProductNum(num));
    }
}
