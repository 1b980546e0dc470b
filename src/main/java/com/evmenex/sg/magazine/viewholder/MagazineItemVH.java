/*
 * Binds one magazine item to its row. setData loads the scaled cover, fills title and description,
 * shows or hides the "new" badge, and makes the row open the item's link in WebViewActivity.
 */
package com.evmenex.sg.magazine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.magazine.bean.MagazineBean;
import com.evmenex.sg.utils.SGUtils;

public class MagazineItemVH extends RecyclerView.ViewHolder {
    public MagazineItemVH(View itemView) {
        super(itemView);
        mCoverIV = (ImageView) itemView.findViewById(R.id.mCoverIV);
        mTitleTV = (TextView) itemView.findViewById(R.id.mTitleTV);
        mDescTV = (TextView) itemView.findViewById(R.id.mDescTV);
        mNewIV = (ImageView) itemView.findViewById(R.id.mNewIV);
    }

    public ImageView mCoverIV;
    public TextView mTitleTV;
    public TextView mDescTV;
    public ImageView mNewIV;

    public void setData(final MagazineBean bean){
        // The cover URL is passed through SGUtils.scaleImageUrl with "700". Glide caches the
        // downloaded source data on disk.
        Glide.with(itemView.getContext())
                .load(SGUtils.scaleImageUrl(bean.cover, "700"))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mCoverIV);
        mTitleTV.setText(bean.title);
        // Description and update time are joined with a slash separator; a null field is
        // concatenated as the text "null".
        mDescTV.setText(bean.description + "    /    " + bean.updateTime);
        // The listener is replaced on every bind, so a recycled row opens the link of the bean it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.newActivity(itemView.getContext(), bean.linkUrl);
            }
        });
        // Both branches set visibility because a recycled row keeps whatever visibility its
        // previous item left.
        if (bean.isNew) {
            mNewIV.setVisibility(View.VISIBLE);
        }else{
            mNewIV.setVisibility(View.GONE);
        }
    }
}
