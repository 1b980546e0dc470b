/*
 * Binds the main product block of the detail screen: image carousel, name, description, tags,
 * prices, freight and the chosen spec. setData stores the product and spec in fields and then
 * calls the helpers, which all read those fields, so the fields must be set before any helper
 * runs. The carousel pulls each image lazily through imageListener. setMoney both updates the
 * views and pushes the dealer share-earning text back to the owning ProductDetailActivity, which
 * the constructor requires the context to be.
 */
package com.evmenex.sg.product.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synnapps.carouselview.ImageListener;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.SPUtils.Env;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.widget.CustomIndicatorView;
import com.evmenex.sg.widget.CustomViewPager;

import java.text.DecimalFormat;

public class ProductDetailVH extends RecyclerView.ViewHolder {
    private ProductDetailActivity mContext;
    private ProductDetailBean.ProductData mProduct;
    private String mSpec = "";

    private TextView mProductNameTV;
    private LinearLayout mProductTagLL;
    private TextView mProductSellPriceTV;
    private TextView mProductOriginPriceTV;
    private TextView mProductEarnMoneyTV;
    private TextView mDealerTipTV;
    private RelativeLayout mProductFreightRL;
    private TextView mProductFreightTV;
    private TextView mNoDealerFreightTV;
    private RelativeLayout mProductSpecRL;
    private TextView mProductSpecTV;
    private TextView mProductDetailIntroduceDetailTV;
    private CustomViewPager mViewPager;

    public ProductDetailVH(View itemView) {
        super(itemView);
        mContext = (ProductDetailActivity) itemView.getContext();
        mProductNameTV = itemView.findViewById(R.id.mProductNameTV);
        mProductTagLL = itemView.findViewById(R.id.mProductTagLL);
        mProductSellPriceTV = itemView.findViewById(R.id.mProductSellPriceTV);
        mProductOriginPriceTV = itemView.findViewById(R.id.mProductOriginPriceTV);
        mProductEarnMoneyTV = itemView.findViewById(R.id.mProductEarnMoneyTV);
        mDealerTipTV = itemView.findViewById(R.id.mDealerTipTV);
        mProductFreightRL = itemView.findViewById(R.id.mProductFreightRL);
        mProductFreightTV = itemView.findViewById(R.id.mProductFreightTV);
        mNoDealerFreightTV = itemView.findViewById(R.id.mNoDealerFreightTV);
        mProductSpecRL = itemView.findViewById(R.id.mProductSpecRL);
        mProductSpecTV = itemView.findViewById(R.id.mProductSpecTV);
        mProductDetailIntroduceDetailTV = itemView.findViewById(R.id.mProductDetailIntroduceDetailTV);
        mViewPager = itemView.findViewById(R.id.mViewPager);
    }

    private void bindEvent(){
    }

    /**
     * Shows the current price and a discount ratio, and for dealers only the earning. It then
     * toggles the freight views so exactly one of the two freight views is visible.
     */
    private void setMoney() {
        float currentPrice = 0, originalPrice = 0;
        float textSize = DimenTool.spToPx(mContext, 12);

        //促销价格
        String str = mProduct.defaultProduct.currentPriceStr ;
        mProductSellPriceTV.setText(StringResUtils.getDetailPriceStr(mContext,str));
        // Float.parseFloat throws NumberFormatException for text that is not a number, so both
        // price strings must be plain numeric values.
        currentPrice = Float.parseFloat(str);


        //市场价格
        str = mProduct.defaultProduct.originalPriceStr ;
        originalPrice = Float.parseFloat(str);

        // The ratio is current over original, times ten, with one decimal: 45 over 60 gives 450 /
        // 60 = 7.5, formatted as "7.5" and shown in the original-price view.
        float discount = currentPrice * 10 / originalPrice;
        DecimalFormat df = new DecimalFormat("0.0");
        String discountStr = df.format(discount);
        mProductOriginPriceTV.setText(StringResUtils.getDiscount(mContext, discountStr));

        //分销收益
        String popularAccountStr = mProduct.defaultProduct.popularAccountStr ;

        // Dealer status comes from Env.createEnv for this context. The dealer branch also formats
        // product_detail_share_earn with the earning and hands it to the activity.
        if(Env.createEnv(mContext).isDealer){
            mProductEarnMoneyTV.setVisibility(View.VISIBLE);
            mDealerTipTV.setVisibility(View.VISIBLE);
            mProductEarnMoneyTV.setText(StringResUtils.getProductDetailEarnMonty(mContext, popularAccountStr));
            mContext.setDealerEarnMoney(String.format(mContext.getString(R.string.product_detail_share_earn), popularAccountStr));

            mNoDealerFreightTV.setVisibility(View.GONE);
            mProductFreightRL.setVisibility(View.VISIBLE);
        }else {
            mProductEarnMoneyTV.setVisibility(View.GONE);
            mDealerTipTV.setVisibility(View.GONE);

            mNoDealerFreightTV.setVisibility(View.VISIBLE);
            mProductFreightRL.setVisibility(View.GONE);
        }


    }

    private void setSpec(){
        mProductSpecTV.setText(mSpec);
    }

    /**
     * removeAllViews comes first because a recycled holder would otherwise keep the previous
     * product's tags. One layout_product_tag view is inflated per tag, in list order.
     */
    private void setTags(){
        mProductTagLL.removeAllViews();
        for(int i=0;i<mProduct.tags.size();i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_product_tag, null);
            TextView textView = view.findViewById(R.id.mProductDetailTag);
            textView.setText(mProduct.tags.get(i).name);
            mProductTagLL.addView(view);
        }

    }

    /**
     * Both freight texts get the same postage string here, and setMoney later decides which of the
     * two is visible.
     */
    public void setData(ProductDetailBean.ProductData product,String spec) {
        mProduct = product;
        mSpec = spec;

        // The page count is the number of product images. Pages are filled on demand by
        // imageListener, which reads mProduct, so mProduct must be assigned above first.
        mViewPager.setViewPager(mProduct.productImages.size(), imageListener, false, CustomIndicatorView.SHOW_IN_CENTER);
        mProductNameTV.setText(mProduct.name);
        mProductDetailIntroduceDetailTV.setText(mProduct.description);

        mProductFreightTV.setText(StringResUtils.getProductDetailFreight(mContext, mProduct.defaultProduct.postageStr));
        mNoDealerFreightTV.setText(StringResUtils.getProductDetailFreight(mContext, mProduct.defaultProduct.postageStr));

        setTags();
        setMoney();
        bindEvent();
        setSpec();
    }

    /**
     * This field initializer runs during construction, but it is only invoked when the carousel
     * needs a page, by which time setData has set mProduct. Each page's image URL is passed
     * through SGUtils.scaleImageUrl with "700" and loaded by Glide with the source disk cache.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            String value = mProduct.productImages.get(position).url;
            Glide.with(itemView.getContext()).load(SGUtils.scaleImageUrl(value, "700"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    };
}
