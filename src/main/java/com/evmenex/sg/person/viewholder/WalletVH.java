/*
 * Shows one withdrawal record: status text from StringResUtils.getWithdrawStatusStr, the amount,
 * and the time from SGTimeUtils.getWithdrawTime, each written into a view found once in the
 * constructor.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.WithdrawItemBean;
import com.evmenex.sg.utils.SGTimeUtils;
import com.evmenex.sg.utils.StringResUtils;

public class WalletVH extends RecyclerView.ViewHolder {

    private TextView mStateTV;
    private TextView mMoneyTV;
    private TextView mTimeTV;
    private TextView mTotalMoneyTV;

    public WalletVH(View itemView) {
        super(itemView);

        mStateTV = (TextView) itemView.findViewById(R.id.mStateTV);
        mMoneyTV = (TextView) itemView.findViewById(R.id.mMoneyTV);
        mTimeTV = (TextView) itemView.findViewById(R.id.mTimeTV);
        mTotalMoneyTV = (TextView) itemView.findViewById(R.id.mTotalMoneyTV);
    }

    public void setData(WithdrawItemBean withdrawItemBean) {

        mStateTV.setText(StringResUtils.getWithdrawStatusStr(withdrawItemBean.status));

        // String.valueOf renders the amount with no currency sign or fixed decimals, so it appears
        // exactly as the field holds it.
        mMoneyTV.setText(String.valueOf(withdrawItemBean.money));

        mTimeTV.setText(SGTimeUtils.getWithdrawTime(withdrawItemBean.withdrawTime));
    }
}
