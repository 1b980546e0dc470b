/*
 * Adapts a list of themes for an AdapterView. Each row shows the theme cover, loaded with Glide
 * from a scaled URL with source disk caching, and a horizontal RecyclerView of the theme's
 * products backed by a HomeProductAdapter created with hasName false. Rows are recycled through
 * the ThemeVH stored as the view's tag. initView sets the layout manager and the divider once, and
 * setData rebinds the image, product adapter and click handler on every getView. Tapping the cover
 * opens TopicDetailActivity with the theme's id.
 */
package com.evmenex.sg.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.view.recyclerviewdivider.VerticalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.home.bean.TabThemeVo;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.SGUtils;

import java.util.List;

public class HomeTopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<TabThemeVo> tabThemeVos;

    public HomeTopicAdapter(Context mContext, List<TabThemeVo> tabThemeVos) {
        this.mContext = mContext;
        this.tabThemeVos = tabThemeVos;
    }

    @Override
    public int getCount() {
        // A null or empty theme list reports zero rows, so getItem and getView are not asked for
        // any position.
        return EmptyUtils.listIsEmpty(tabThemeVos) ? 0 : tabThemeVos.size();
    }

    @Override
    public TabThemeVo getItem(int position) {
        return tabThemeVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeVH holder;
        // A holder is built only for a new view. A recycled view brings back its ThemeVH through
        // the tag.
        if (convertView == null) {
            holder = new ThemeVH();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_home, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeVH) convertView.getTag();
        }
        holder.setData(tabThemeVos.get(position));
        return convertView;
    }

    class ThemeVH {
        public ImageView topicIV;
        public RecyclerView topicProductRV;

        void initView(View itemView) {
            topicIV = (ImageView) itemView.findViewById(R.id.mTopicIV);
            topicProductRV = (RecyclerView) itemView.findViewById(R.id.mTopicProductRV);
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext);
            manager.setOrientation(OrientationHelper.HORIZONTAL);
            topicProductRV.setLayoutManager(manager);
            // The white divider is added here, once per view. Adding it in setData would stack
            // another decoration on each rebind.
            topicProductRV.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .color(Color.WHITE).sizeResId(R.dimen.margin_m).build());
        }

        void setData(final TabThemeVo vo) {
            Glide.with(mContext).load(SGUtils.scaleImageUrl(vo.guideCover, "700")).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(topicIV);
            // Each bind creates a new adapter over the theme's products, and HomeProductAdapter
            // turns a null product list into an empty one.
            HomeProductAdapter adapter = new HomeProductAdapter(mContext, false, vo.tabProducts);
            topicProductRV.setAdapter(adapter);
            topicIV.setOnClickListener(v -> TopicDetailActivity.newActivity(mContext, vo.themeId));
        }
    }
}
