/*
 * Binds a topic home block: a title, a subtitle built from typeDesc, and a ListView of the block's
 * topics. The ListView is filled by a new HomeTopicAdapter on each bind.
 */
package com.evmenex.sg.home.viewholder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.home.adapter.HomeTopicAdapter;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabThemeVo;
import com.evmenex.sg.utils.StringResUtils;

public class HomeTopicVH extends BaseVH<HomeTabDataBean> {

    private TextView mTopicTitleTV;
    private TextView mTopicSubTitleTV;
    private ListView mTopicCLV;
    private TabThemeVo tabThemeVo;

    public HomeTopicVH(View itemView) {
        super(itemView);

        mTopicTitleTV = (TextView) itemView.findViewById(R.id.mTopicTitleTV);
        mTopicSubTitleTV = (TextView) itemView.findViewById(R.id.mTopicSubTitleTV);
        mTopicCLV = (ListView) itemView.findViewById(R.id.mTopicCLV);
    }

    @Override
    public void setData(HomeTabDataBean data) {
        mTopicTitleTV.setText(data.typeName);
        mTopicSubTitleTV.setText(StringResUtils.getHomeSubTitleStr(itemView.getContext(), data.typeDesc));

        // Building a fresh adapter on each bind replaces whatever topics the recycled holder
        // showed before. Nothing carries over between blocks.
        HomeTopicAdapter adapter = new HomeTopicAdapter(itemView.getContext(), data.getTypeData());
        mTopicCLV.setAdapter(adapter);
    }
}
