/*
 * Binds one favorite-product cell in a collection list, with a Glide cover image, current and
 * original prices, and a heart reflecting product.mark. Tapping the heart sends a favorite or
 * unfavorite request based on mark. Its success handler flips both mark and the heart, then shows
 * a toast dialog. Tapping the cell opens ProductDetailActivity for majorProductId. The context is
 * cast to Activity for the dialog.
 */
package com.evmenex.sg.person.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.CollectionBean;
import com.evmenex.sg.product.bean.BaseProductBean;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.zhy.http.okhttp.bean.BaseBean;

public class CollectionDoubleVH extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mProductPicIV;
    private CheckedTextView mCollectCTV;
    private TextView mProductNameTV;
    private TextView mProductDiscountTV;
    private TextView mProductIncomeTV;

    public CollectionDoubleVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mProductPicIV = itemView.findViewById(R.id.mProductPicIV);
        mCollectCTV = itemView.findViewById(R.id.mCollectCTV);
        mProductNameTV = itemView.findViewById(R.id.mProductNameTV);
        mProductDiscountTV = itemView.findViewById(R.id.mProductDiscountTV);
        mProductIncomeTV = itemView.findViewById(R.id.mProductIncomeTV);
    }

    void onCollectClick(CollectionBean.CollectionProduct product, View view) {
        // The request is chosen from the bean's mark, not the view's checked state. Only success
        // listeners are passed, so a failed request leaves both unchanged.
        if (product.mark) {
            NetworkUtils.unFavoriteProduct(product.majorProductId, new CollectionDoubleUnfavoriteSuccessListener(this, product));

        } else {
            NetworkUtils.favoriteProduct(product.majorProductId, new CollectionDoubleFavoriteSuccessListener(this, product));
        }
    }

    void onUnfavoriteSuccess(CollectionBean.CollectionProduct product, BaseBean result) {
        // Updating the bean makes a later setData of the same product show the new state.
        product.mark = false;
        mCollectCTV.setChecked(false);
        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_cancel_success));
    }

    void onFavoriteSuccess(CollectionBean.CollectionProduct product, BaseBean result) {
        product.mark = true;
        mCollectCTV.setChecked(true);
        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_success));
    }

    void onItemClick(CollectionBean.CollectionProduct product, View view) {
        ProductDetailActivity.newActivity(mContext, product.majorProductId);
    }

    public void setData(CollectionBean.CollectionProduct product) {
        // defaultProduct is dereferenced for both prices, so it must be non-null.
        BaseProductBean baseProduct = product.defaultProduct;
        // DiskCacheStrategy.SOURCE makes Glide cache the original downloaded image.
        Glide.with(mContext).load(Uri.parse(product.cover)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mProductPicIV);
        mProductNameTV.setText(product.name);
        mProductDiscountTV.setText(StringResUtils.getCurrentPriceStr(baseProduct.currentPriceStr));
        mProductIncomeTV.setEnabled(false);
        mProductIncomeTV.setText(StringResUtils.getOrigPriceStr(baseProduct.originalPriceStr));

        if (product.mark) {
            mCollectCTV.setChecked(true);
        } else {
            mCollectCTV.setChecked(false);
        }

        // Both listeners are rebuilt per bind so a recycled holder acts on the product it
        // currently shows.
        mCollectCTV.setOnClickListener(new CollectionDoubleCollectClickListener(this, product));

        itemView.setOnClickListener(new CollectionDoubleItemClickListener(this, product));
    }
}
