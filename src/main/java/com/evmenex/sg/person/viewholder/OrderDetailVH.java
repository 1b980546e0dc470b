/*
 * Binds one income record to four text views: nickname, type name, a money string from
 * StringResUtils.getIncomeMoneyStr, and the creation time.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.IncomeBean;
import com.evmenex.sg.utils.SGTimeUtils;
import com.evmenex.sg.utils.StringResUtils;

public class OrderDetailVH extends RecyclerView.ViewHolder {

    private TextView orderNumTV;
    private TextView orderTimeTV;
    private TextView userNameTV;
    private TextView orderMoneyTV;

    public OrderDetailVH(View itemView) {
        super(itemView);
        orderNumTV = (TextView) itemView.findViewById(R.id.orderNumTV);
        orderTimeTV = (TextView) itemView.findViewById(R.id.orderTimeTV);
        userNameTV = (TextView) itemView.findViewById(R.id.userNameTV);
        orderMoneyTV = (TextView) itemView.findViewById(R.id.orderMoneyTV);
    }

    public void setData(IncomeBean incomeBean) {
        userNameTV.setText(incomeBean.nickname);
        orderNumTV.setText(incomeBean.typeName);
        orderMoneyTV.setText(StringResUtils.getIncomeMoneyStr(itemView.getContext(), incomeBean.income));
        // In standard date pattern syntax this gives year-month-day, then hour and minute on a
        // 24-hour clock, since HH runs 0-23; seconds are dropped.
        orderTimeTV.setText(SGTimeUtils.formatTimeStr("yyyy-MM-dd HH:mm", incomeBean.createTime));
    }
}
