/*
 * Binds a larger product row in a topic detail list: a Fresco image, name, spec, current price and
 * income text, plus share, save and favourite icons. setData fills every view from a
 * TabProductBean and installs click handlers that capture that bean. The favourite icon toggles
 * through NetworkUtils, and on success writes the new state back into item.mark and swaps the
 * icon, so the bean keeps the state across rebinds. Share, save and a tap on the whole row hand
 * the product to other screens.
 */
package com.evmenex.sg.topic.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.sg.R;
import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.topic.bean.TopicDetailBean;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;

public class TopicDetailProductSingleVH extends RecyclerView.ViewHolder {

    private Context mContext;
    private SimpleDraweeView mCollectionSingleIV;
    private TextView mCollectionSingleNameTV;
    private TextView mCollectionSingleDetailTV;
    private TextView mCollectionSingleOriginTV;
    private TextView mCollectionSingleEarnTV;
    private ImageView mCollectionSingleShareIV;
    private ImageView mCollectionSingleSaveIV;
    private ImageView mCollectionSingleCollectionIV;

    public TopicDetailProductSingleVH(View itemView) {
        super(itemView);

        //获取上下文
        mContext = itemView.getContext();

        //初始化控件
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
     * Spec, prices, share data and navigation all read item.defaultProduct, so it must be present;
     * the shown picture comes from item.cover, but the share image comes from
     * defaultProduct.cover.
     */
    public void setData(TopicDetailBean.TabProductBean item){

        //根据URL显示图片
        String collectSingleIVUrl = item.cover;
        //缩放图片url
        String scaleUrl = SGUtils.scaleImageUrl(collectSingleIVUrl, "225");
        // The address built from item.cover and "225" is parsed into a Uri, and the
        // SimpleDraweeView loads it itself.
        mCollectionSingleIV.setImageURI(Uri.parse(scaleUrl));

        //设置名称
        mCollectionSingleNameTV.setText(item.name);

        //设置规格
        mCollectionSingleDetailTV.setText(StringResUtils.getProductSpec(item.defaultProduct.specDetail));

        //设置现价
        mCollectionSingleOriginTV.setText(StringResUtils.getCurrentPriceStr(item.defaultProduct.currentPriceStr));

        //设置获利
        mCollectionSingleEarnTV.setText(StringResUtils.getIncomeStr(item.defaultProduct.popularAccountStr));

        //收藏状态
        if (item.mark) {
            // Both branches set a drawable, so a recycled row never shows the previous product's
            // favourite icon.
            mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_yes);
        } else {
            mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_no);
        }

        //分享
        mCollectionSingleShareIV.setOnClickListener(v -> ((TopicDetailActivity) mContext).showShare(item.defaultProduct.majorProductId, false,
                item.defaultProduct.popularAccountStr, item.name, item.defaultProduct.cover,
                item.defaultProduct.currentPriceStr, SGUtils.getDiscountStr(item.defaultProduct.currentPrice, item.defaultProduct.originalPrice),
                item.wechatFriend, item.wechatMoment, item.qqFriend, item.qqZone));

        //保存
        mCollectionSingleSaveIV.setOnClickListener(v -> ProductDetailActivity.newActivity(mContext, item.defaultProduct.majorProductId, true));

        //收藏
        mCollectionSingleCollectionIV.setOnClickListener(v -> {
            // item.mark is read when the icon is clicked, not at bind time, so after a successful
            // toggle the next tap sends the opposite request.
            if (item.mark) {
                NetworkUtils.unFavoriteProduct(item.majorProductId, new IRequestCompletedListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // Only a successful response changes the bean and the icon; until then the
                        // icon keeps its old image. The cast requires an Activity context for the
                        // toast.
                        item.mark = false;
                        mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_no);
                        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_cancel_success));
                    }
                });
            } else {
                NetworkUtils.favoriteProduct(item.majorProductId, new IRequestCompletedListener() {
                    @Override
                    public void onSuccess(Object object) {
                        item.mark = true;
                        mCollectionSingleCollectionIV.setImageResource(R.mipmap.icon_collection_s_yes);
                        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_success));
                    }
                });
            }
        });

        // A tap anywhere else on the row opens product detail; the share, save and favourite icons
        // have their own listeners, so taps on them go to those handlers instead.
        itemView.setOnClickListener(v -> ProductDetailActivity.newActivity(mContext, item.defaultProduct.majorProductId));
    }
}
