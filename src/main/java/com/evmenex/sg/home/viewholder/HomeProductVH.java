/*
 * Binds one product card. It shows the cover, an optional name and the current price, then either
 * the dealer income or the original price. Tapping the card opens product detail, and a heart
 * toggles the favorite on the server. The heart tracks data.mark. It flips only in the network
 * reply, and only when the holder still shows the same product, checked through the view's tag.
 */
package com.evmenex.sg.home.viewholder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.StringResUtils;

public class HomeProductVH extends BaseVH<TabProductVo> {

    private RelativeLayout mProductCardRV;
    private ImageView mProductPicIV;
    private TextView mProductNameTV;
    private TextView mProductDiscountTV;
    private TextView mProductIncomeTV;
    private CheckedTextView mCollectCTV;
    /**
     * Set once at construction; when false the name view is never looked up, so mProductNameTV
     * stays null.
     */
    private boolean hasName = false;

    public HomeProductVH(View itemView, boolean hasName) {
        super(itemView);

        this.hasName = hasName;
        mProductCardRV = (RelativeLayout) itemView.findViewById(R.id.mProductCardRV);
        mProductPicIV = (ImageView) itemView.findViewById(R.id.mProductPicIV);
        if(hasName) {
            mProductNameTV = (TextView) itemView.findViewById(R.id.mProductNameTV);
            mProductNameTV.setVisibility(View.VISIBLE);
        }
        mProductDiscountTV = (TextView) itemView.findViewById(R.id.mProductDiscountTV);
        mProductIncomeTV = (TextView) itemView.findViewById(R.id.mProductIncomeTV);
        mCollectCTV = (CheckedTextView) itemView.findViewById(R.id.mCollectCTV);
    }

    /**
     * Takes a position and so does not override BaseVH.setData, which stays a no-op for this
     * holder.
     */
    public void setData(TabProductVo data, int position) {
        // Rows without a default product are left untouched, since every price text below reads
        // from it.
        if(data == null || data.defaultProduct == null) return;

        Glide.with(itemView.getContext())
                .load(data.cover)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mProductPicIV);
        if(hasName) {
            mProductNameTV.setText(data.name);
        }
        mProductDiscountTV.setText(StringResUtils.getCurrentPriceStr(itemView.getContext(), data.defaultProduct.currentPriceStr));
        // The cast requires the holder to be inflated under a BaseActivity context. The env
        // decides which second line is shown.
        if(((BaseActivity) itemView.getContext()).getEnv().isDealer){
            mProductIncomeTV.setEnabled(true);
            mProductIncomeTV.setText(StringResUtils.getIncomeStr(itemView.getContext(), data.defaultProduct.popularAccountStr));
        }else{
            mProductIncomeTV.setEnabled(false);
            mProductIncomeTV.setText(StringResUtils.getOrigPriceStr(itemView.getContext(), data.defaultProduct.originalPriceStr));
        }
        itemView.setOnClickListener((v) -> {
            // The adapter position travels with the product id to the detail screen.
            ProductDetailActivity.newActivity(itemView.getContext(), data.majorProductId, position);
        });

        mCollectCTV.setChecked(data.mark);
        // The product the heart shows now; a reply that comes after a rebind leaves the new row.
        mCollectCTV.setTag(data);
        // 点击收藏事件
        mCollectCTV.setOnClickListener((v -> {
            // isChecked is the state before the tap; the view itself changes only in the reply
            // callbacks below.
            if(mCollectCTV.isChecked()){
                // 取消收藏商品
                NetworkUtils.unFavoriteProduct(data.majorProductId, (bean)->{
                    // The model is updated even after a rebind, so rebinding this product later
                    // shows the right heart.
                    data.mark = false;
                    if (mCollectCTV.getTag() == data) mCollectCTV.toggle();
                });
            }else{
                // 收藏商品
                NetworkUtils.favoriteProduct(data.majorProductId, (bean)->{
                    data.mark = true;
                    if (mCollectCTV.getTag() == data) mCollectCTV.toggle();
                });
            }
        }));
    }
}
