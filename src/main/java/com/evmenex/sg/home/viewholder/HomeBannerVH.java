/*
 * Binds a home banner block to a carousel. setData stores the block's banner list and sizes the
 * pager to it, and hands imageListener to the pager to fill each page. Each page gets that
 * banner's image, scaled to 700, and a click that routes by the banner's type. The list field is
 * shared between setData and the listener, so pages only show content once setData has stored it.
 */
package com.evmenex.sg.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synnapps.carouselview.ImageListener;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabBannerVo;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.widget.CustomIndicatorView;
import com.evmenex.sg.widget.CustomViewPager;

import java.util.List;

public class HomeBannerVH extends BaseVH<HomeTabDataBean> {

    private CustomViewPager mBannerCVP;
    /**
     * Replaced on every setData; read by both the page listener and toActivity.
     */
    private List<TabBannerVo> mTabBannerList;

    public HomeBannerVH(View itemView) {
        super(itemView);

        mBannerCVP = (CustomViewPager) itemView.findViewById(R.id.mBannerCVP);
    }

    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, ImageView imageView) {
            // Pages asked for before setData, or for a block without banners, are left blank.
            if(EmptyUtils.listIsEmpty(mTabBannerList)){
                return;
            }

            Glide.with(itemView.getContext())
                    .load(SGUtils.scaleImageUrl(mTabBannerList.get(position).imgUrl, "700"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            // The click keeps only the index and looks the banner up in the current list when
            // tapped.
            imageView.setOnClickListener((v -> toActivity(position)));
        }
    };

    /**
     * Type 1 opens product detail and type 2 topic detail, both keyed by bizId. Type 3 opens url
     * in a web view titled with the banner's title, and any other type does nothing.
     */
    private void toActivity(int position) {
        switch (mTabBannerList.get(position).type){
            case 1:
                ProductDetailActivity.newActivity(itemView.getContext(), mTabBannerList.get(position).bizId);
                break;
            case 2:
                TopicDetailActivity.newActivity(itemView.getContext(), mTabBannerList.get(position).bizId);
                break;
            case 3:
                WebViewActivity.newActivity(itemView.getContext(), mTabBannerList.get(position).url, mTabBannerList.get(position).title);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(HomeTabDataBean data) {
        mTabBannerList = data.getTypeData();

        // One page per banner, so four banners give four pages.
        mBannerCVP.setViewPager(mTabBannerList.size(), imageListener, true, CustomIndicatorView.SHOW_IN_RIGHT);
    }
}
