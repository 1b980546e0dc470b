/*
 * Fills one recommended-product card with its cover image, current price, name, and either the
 * dealer income or the original price, then makes the whole card open that product's detail
 * screen. setData returns early when the data or its defaultProduct is missing, because every
 * price text is read from defaultProduct.
 */
package com.evmenex.sg.product.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;

public class ProductDetailRecommendVH extends RecyclerView.ViewHolder {
    private ImageView mProductPicIV;
    private TextView mProductDiscountTV;
    private TextView mProductNameTV;
    private TextView mProductIncomeTV;
    private CheckedTextView mCollectCTV;
    public ProductDetailRecommendVH(View itemView) {
        super(itemView);
        mProductPicIV = itemView.findViewById(R.id.mProductPicIV);
        mProductDiscountTV = itemView.findViewById(R.id.mProductDiscountTV);
        mProductNameTV = itemView.findViewById(R.id.mProductNameTV);
        mProductIncomeTV = itemView.findViewById(R.id.mProductIncomeTV);
        mCollectCTV = itemView.findViewById(R.id.mCollectCTV);
    }

    public void setData(ProductDetailBean.ProductData data){
        if(data == null || data.defaultProduct == null){
            return;
        }

        if(!TextUtils.isEmpty(data.cover)){
            // The cover is fetched only when it is non-empty. Its URL goes through
            // SGUtils.scaleImageUrl with "300" before Glide loads it, caching the source data on
            // disk.
            Glide.with(itemView.getContext()).load(SGUtils.scaleImageUrl(data.cover, "300"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mProductPicIV);
        }
        //折扣 售价
        mProductDiscountTV.setText(StringResUtils.getCurrentPriceStr(itemView.getContext(),data.defaultProduct.currentPriceStr));

        //经销商收益、原价
        if(((BaseActivity)itemView.getContext()).getEnv().isDealer){
            // This branch is reached when the environment, read by casting the item's context to
            // BaseActivity, marks a dealer. setEnabled is set in both branches, so a recycled card
            // never keeps the other branch's state.
            mProductIncomeTV.setEnabled(true);
            mProductIncomeTV.setText(StringResUtils.getIncomeStr(itemView.getContext(), data.defaultProduct.popularAccountStr));
        }else {
            // Non-dealers see the original price in the same TextView instead of the income.
            mProductIncomeTV.setEnabled(false);
            mProductIncomeTV.setText(StringResUtils.getOrigPriceStr(itemView.getContext(), data.defaultProduct.originalPriceStr));
        }

        mProductNameTV.setText(data.name);
        mProductNameTV.setVisibility(View.VISIBLE);

        // The listener is rebound on each setData and captures this data, so a click opens the
        // product last bound to the card, by its majorProductId.
        itemView.setOnClickListener(view -> {
            ProductDetailActivity.newActivity(itemView.getContext(), data.majorProductId);
        });
    }
}
