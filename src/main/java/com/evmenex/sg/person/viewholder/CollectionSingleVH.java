/*
 * Binds one favourited product row in a RecyclerView list. setData fills the image, name, price
 * and income texts from a CollectionBean.CollectionProduct and its defaultProduct, sets the
 * favourite icon from the bean's mark flag, and installs fresh listeners for share, save,
 * favourite and the whole row. The favourite round trip runs from toggleFavorite to a network
 * request, then to onFavoriteSuccess or onUnfavoriteSuccess, which flip mark and the icon
 * together. Several methods cast the item view's context to an Activity type, so the row must be
 * hosted in such an activity.
 */
package com.evmenex.sg.person.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.CollectionBean;
import com.evmenex.sg.person.view.CollectionActivity;
import com.evmenex.sg.product.bean.BaseProductBean;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.zhy.http.okhttp.bean.BaseBean;

public class CollectionSingleVH extends RecyclerView.ViewHolder{

    private SimpleDraweeView mCollectionSingleIV;
    private TextView mCollectionSingleNameTV;
    private TextView mCollectionSingleDetailTV;
    private TextView mCollectionSingleOriginTV;
    private TextView mCollectionSingleEarnTV;
    private ImageView mCollectionSingleShareIV;
    private ImageView mCollectionSingleSaveIV;
    private ImageView mCollectionSingleCollectionIV;

    /**
     * Context of the item view, captured once in the constructor; the Activity casts in the
     * success callbacks rely on it being the hosting activity.
     */
    private Context mContext;

    public CollectionSingleVH(View itemView) {
        super(itemView);

        mContext = itemView.getContext();

        mCollectionSingleIV = (SimpleDraweeView) itemView.findViewById(R.id.mCollectionSingleIV);
        mCollectionSingleNameTV = (TextView) itemView.findViewById(R.id.mCollectionSingleNameTV);
        mCollectionSingleDetailTV = (TextView) itemView.findViewById(R.id.mCollectionSingleDetailTV);
        mCollectionSingleOriginTV = (TextView) itemView.findViewById(R.id.mCollectionSingleOriginTV);
        mCollectionSingleEarnTV = (TextView) itemView.findViewById(R.id.mCollectionSingleEarnTV);

        mCollectionSingleShareIV = (ImageView) itemView.findViewById(R.id.mCollectionSingleShareIV);
        mCollectionSingleSaveIV = (ImageView) itemView.findViewById(R.id.mCollectionSingleSaveIV);
        mCollectionSingleCollectionIV = (ImageView) itemView.findViewById(R.id.mCollectionSingleCollectionIV);
    }

    /**
     * Runs on every bind, and RecyclerView reuses holders, so every bean-dependent view is reset
     * here; bean.defaultProduct must be non-null because its fields are read without a check.
     */
    public void setData(final CollectionBean.CollectionProduct bean) {

        BaseProductBean defaultProductBean = bean.defaultProduct;
        int spWidth = 225;

        String url;
        // The cover URL goes in with width "225" as a string, and the returned URL is parsed into
        // a Uri for the drawee.
        url = SGUtils.scaleImageUrl(bean.cover, String.valueOf(spWidth));
        mCollectionSingleIV.setImageURI(Uri.parse(url));

        mCollectionSingleNameTV.setText(bean.name);

        // Hidden on each bind so a recycled row never shows detail text.
        mCollectionSingleDetailTV.setVisibility(View.GONE);

        int spSize = 12;
        DimenTool.spToPx(mContext, spSize);
        mCollectionSingleOriginTV.setText(StringResUtils.getCurrentPriceStr(defaultProductBean.currentPriceStr));
        mCollectionSingleEarnTV.setText(StringResUtils.getIncomeStr(defaultProductBean.popularAccountStr));

        // Both branches set an icon, so the state a previous bean left on this recycled view never
        // carries over.
        if (bean.mark) {
            mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_yes);
        } else {
            mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_no);
        }

        final String discountStr = SGUtils.getDiscountStr(defaultProductBean.currentPrice, defaultProductBean.originalPrice);

        // New listeners on each bind capture the current bean and holder; reusing old ones would
        // act on the bean from an earlier position.
        mCollectionSingleShareIV.setOnClickListener(new CollectionSingleShareClickListener(this, defaultProductBean, bean, discountStr));

        mCollectionSingleSaveIV.setOnClickListener(new CollectionSingleSaveClickListener(this, bean));

        mCollectionSingleCollectionIV.setOnClickListener(new CollectionSingleCollectClickListener(this, bean));

        itemView.setOnClickListener(new CollectionSingleItemClickListener(this, bean));
    }

    /**
     * The item view's context must be a CollectionActivity, or the cast throws ClassCastException;
     * the view argument is not read.
     */
    void shareProduct(BaseProductBean defaultProductBean, final CollectionBean.CollectionProduct bean, final String discountStr, View view) {
         ((CollectionActivity)itemView.getContext()).showShare(
                defaultProductBean.majorProductId,
                defaultProductBean.popularAccountStr,
                bean.name,
                defaultProductBean.cover,
                defaultProductBean.currentPriceStr,
                discountStr,
                bean.wechatFriend,
                bean.wechatMoment,
                bean.qqFriend,
                bean.qqZone);
    }

    void openProductDetailWithFlag(CollectionBean.CollectionProduct bean, View view) {
        ProductDetailActivity.newActivity(mContext, bean.majorProductId, true);
    }

    /**
     * Picks the request from the current mark: a marked bean sends unFavoriteProduct, an unmarked
     * one sends favoriteProduct. The bean and icon are changed only in onUnfavoriteSuccess and
     * onFavoriteSuccess, not here.
     */
    void toggleFavorite(CollectionBean.CollectionProduct bean, View v) {
        if (bean.mark) {
            NetworkUtils.unFavoriteProduct(bean.majorProductId, new CollectionSingleUnfavoriteSuccessListener(this, bean));
        }else {
            NetworkUtils.favoriteProduct(bean.majorProductId, new CollectionSingleFavoriteSuccessListener(this, bean));
        }
    }

    /**
     * Writes mark back into the bean so a later rebind of this row shows the unmarked icon, then
     * shows a toast through the context cast to Activity; result is not read.
     */
    void onUnfavoriteSuccess(CollectionBean.CollectionProduct bean, BaseBean result) {
        bean.mark = false;
        mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_no);
        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_cancel_success));
    }

    void onFavoriteSuccess(CollectionBean.CollectionProduct bean, BaseBean result) {
        bean.mark = true;
        mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_yes);
        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_success));
    }

    /**
     * Same launch as openProductDetailWithFlag but without the extra true argument.
     */
    void openProductDetail(CollectionBean.CollectionProduct collectionProduct, View view) {
        ProductDetailActivity.newActivity(mContext, collectionProduct.majorProductId);
    }
}
