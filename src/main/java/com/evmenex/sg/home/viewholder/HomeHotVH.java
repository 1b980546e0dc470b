/*
 * Binds a "hot" home block: a title, a subtitle built from typeDesc, and a carousel of special
 * items. setData fills the texts, stores the item list and sizes the pager to it. The pager's
 * listener then loads each item's image, scaled to 700, and wires a click that routes by the
 * item's type. The stored list is shared between setData and the listener.
 */
package com.evmenex.sg.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synnapps.carouselview.ImageListener;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabSpecialVo;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.widget.CustomIndicatorView;
import com.evmenex.sg.widget.CustomViewPager;

import java.util.List;

public class HomeHotVH extends BaseVH<HomeTabDataBean> {

    private RelativeLayout mHotTitleRL;
    private CustomViewPager mHotCVP;
    private TextView mHotTitleTV;
    private TextView mHotSubTitleTV;
    /**
     * Shared by setData and the page listener, and replaced on each bind.
     */
    private List<TabSpecialVo> mTabProductList;

    public HomeHotVH(View itemView) {
        super(itemView);

        mHotTitleRL = (RelativeLayout) itemView.findViewById(R.id.mHotTitleRL);
        mHotCVP = (CustomViewPager) itemView.findViewById(R.id.mHotCVP);
        mHotTitleTV = (TextView) itemView.findViewById(R.id.mHotTitleTV);
        mHotSubTitleTV = (TextView) itemView.findViewById(R.id.mHotSubTitleTV);
    }

    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, ImageView imageView) {
            // Covers pages requested before any data is bound, or an empty block.
            if(EmptyUtils.listIsEmpty(mTabProductList)){
                return;
            }

            Glide.with(itemView.getContext())
                    .load(SGUtils.scaleImageUrl(mTabProductList.get(position).imgUrl, "700"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            // The item is looked up only when the click fires, so a tap after a rebind reads the
            // list as it is then.
            imageView.setOnClickListener((v -> toActivity(mTabProductList.get(position))));
        }
    };

    /**
     * Type 1 opens product detail and type 2 topic detail, both by bizId. Type 3 opens url in a
     * web view, passing no title unlike the banner holder. Other types are ignored.
     */
    private void toActivity(TabSpecialVo tabSpecialVo) {
        switch (tabSpecialVo.type){
            case 1:
                ProductDetailActivity.newActivity(itemView.getContext(), tabSpecialVo.bizId);
                break;
            case 2:
                TopicDetailActivity.newActivity(itemView.getContext(), tabSpecialVo.bizId);
                break;
            case 3:
                WebViewActivity.newActivity(itemView.getContext(), tabSpecialVo.url);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(HomeTabDataBean data) {
        mHotTitleTV.setText(data.typeName);
        // The raw typeDesc goes through StringResUtils to become the displayed subtitle.
        mHotSubTitleTV.setText(StringResUtils.getHomeSubTitleStr(itemView.getContext(), data.typeDesc));
        mTabProductList = data.getTypeData();

        // The page count follows the item count, and the indicator is centred here.
        mHotCVP.setViewPager(mTabProductList.size(), imageListener, true, CustomIndicatorView.SHOW_IN_CENTER);
    }
}
