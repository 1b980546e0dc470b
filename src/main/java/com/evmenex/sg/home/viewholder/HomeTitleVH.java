/*
 * Binds a plain section header: the block's name and a subtitle derived from its description.
 */
package com.evmenex.sg.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.utils.StringResUtils;

public class HomeTitleVH extends BaseVH<HomeTabDataBean> {

    private TextView mTitleTV;
    private TextView mSubTitleTV;

    public HomeTitleVH(View itemView) {
        super(itemView);

        mTitleTV = (TextView) itemView.findViewById(R.id.mTitleTV);
        mSubTitleTV = (TextView) itemView.findViewById(R.id.mSubTitleTV);
    }

    @Override
    public void setData(HomeTabDataBean data) {
        mTitleTV.setText(data.typeName);
        // The subtitle is not shown raw: StringResUtils turns typeDesc into the string displayed.
        mSubTitleTV.setText(StringResUtils.getHomeSubTitleStr(itemView.getContext(), data.typeDesc));
    }
}
