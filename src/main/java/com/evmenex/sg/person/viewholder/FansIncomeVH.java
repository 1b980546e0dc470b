/*
 * Holds one follower row and shows that follower's nickname, follow time and an income string
 * built by StringResUtils.getAddIncomeStr with the item view's context; the views are found once
 * in the constructor and only their text changes on each bind.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.FansIncomeBean;
import com.evmenex.sg.utils.StringResUtils;

public class FansIncomeVH extends RecyclerView.ViewHolder {

    private SimpleDraweeView userHeadIV;
    private TextView userNameTV;
    private TextView attentionTimeTV;
    private TextView incomeTV;

    public FansIncomeVH(View itemView) {
        super(itemView);
        userHeadIV = (SimpleDraweeView) itemView.findViewById(R.id.userHeadIV);
        userNameTV = (TextView) itemView.findViewById(R.id.userNameTV);
        attentionTimeTV = (TextView) itemView.findViewById(R.id.attentionTimeTV);
        incomeTV = (TextView) itemView.findViewById(R.id.incomeTV);
    }

    /**
     * Reads fields from fansIncomeBean without a null check, so the bean must be non-null.
     */
    public void setData(FansIncomeBean fansIncomeBean) {
        String url = fansIncomeBean.headpic;
        if (!TextUtils.isEmpty(url)) {
        }
        userNameTV.setText(fansIncomeBean.nickName);
        attentionTimeTV.setText(fansIncomeBean.followTime);
        incomeTV.setText(StringResUtils.getAddIncomeStr(itemView.getContext(), fansIncomeBean.income));
    }
}
