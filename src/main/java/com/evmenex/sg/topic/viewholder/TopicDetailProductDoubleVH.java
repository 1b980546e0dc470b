/*
 * Binds one product cell of a topic detail list to a TabProductBean: cover picture, name, current
 * and original price, and a favourite toggle. setData both fills the views and installs click
 * handlers. The favourite handler reads item.mark at click time and sends the add or remove
 * request through NetworkUtils. Only on success does it flip item.mark and the check mark and show
 * a toast. Because the bean holds this state, a later rebind of the same item shows the updated
 * mark. Tapping the picture opens the product detail screen.
 */
package com.evmenex.sg.topic.viewholder;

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
import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.topic.bean.TopicDetailBean;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.StringResUtils;

public class TopicDetailProductDoubleVH extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView mProductPicIV;
    private CheckedTextView mCollectCTV;
    private TextView mProductNameTV;
    private TextView mProductDiscountTV;
    private TextView mProductIncomeTV;

    public TopicDetailProductDoubleVH(View itemView) {
        super(itemView);

        //获取上下文
        mContext = itemView.getContext();

        //初始化控件
        mProductPicIV = (ImageView) itemView.findViewById(R.id.mProductPicIV);
        mCollectCTV = (CheckedTextView) itemView.findViewById(R.id.mCollectCTV);
        mProductNameTV = (TextView) itemView.findViewById(R.id.mProductNameTV);
        mProductDiscountTV = (TextView) itemView.findViewById(R.id.mProductDiscountTV);
        mProductIncomeTV = (TextView) itemView.findViewById(R.id.mProductIncomeTV);
    }

    /**
     * Reads item.defaultProduct for both prices and for the picture click, so that object must be
     * present; the cover address from the item itself goes through Uri.parse before Glide loads
     * it.
     */
    public void setData(TopicDetailBean.TabProductBean item){
        Glide.with(mContext)
                .load(Uri.parse(item.cover))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存原图
                .into(mProductPicIV);
        mProductNameTV.setText(item.name);
        mProductDiscountTV.setText(StringResUtils.getCurrentPriceStr(item.defaultProduct.currentPriceStr));
        // Puts the original-price text into its disabled state, which styles keyed on the enabled
        // flag can draw differently; the text is still set on the next line.
        mProductIncomeTV.setEnabled(false);
        mProductIncomeTV.setText(StringResUtils.getOrigPriceStr(item.defaultProduct.originalPriceStr));
        // Sets the check state in both branches, so a recycled cell never keeps the mark of the
        // product it showed before.
        if (item.mark) {
            mCollectCTV.setChecked(true);
        } else {
            mCollectCTV.setChecked(false);
        }

        //收藏或已收藏
        mCollectCTV.setOnClickListener(v -> {
            if (item.mark) {
                NetworkUtils.unFavoriteProduct(item.majorProductId, new IRequestCompletedListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // Updating the bean before the view keeps the next tap consistent, because
                        // a second click then sends the opposite request. The cast to Activity
                        // requires the row to be inflated with an Activity context.
                        item.mark = false;
                        mCollectCTV.setChecked(false);
                        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_cancel_success));
                    }
                });
            } else {
                NetworkUtils.favoriteProduct(item.majorProductId, new IRequestCompletedListener() {
                    @Override
                    public void onSuccess(Object object) {
                        item.mark = true;
                        mCollectCTV.setChecked(true);
                        DialogUtils.showToastDlg((Activity) mContext, mContext.getResources().getString(R.string.collection_success));
                    }
                });
            }
        });

        // Opens the detail screen with defaultProduct's id, while the favourite requests above use
        // the item's own majorProductId.
        mProductPicIV.setOnClickListener(v -> ProductDetailActivity.newActivity(mContext, item.defaultProduct.majorProductId));
    }
}
