/*
 * Header row for total income: it shows a money string passed in as is, and a back button that
 * finishes the hosting activity.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;

public class TotalIncomeVH extends RecyclerView.ViewHolder {

    private ImageView mBackIV;
    private TextView mMoneyTV;

    public TotalIncomeVH(View itemView) {
        super(itemView);

        mBackIV = (ImageView) itemView.findViewById(R.id.mBackIV);
        mMoneyTV = (TextView) itemView.findViewById(R.id.mMoneyTV);

        mBackIV.setOnClickListener(new TotalIncomeBackClickListener(itemView));
    }

    /**
     * The context of the clicked view must be a BaseActivity, or the cast throws.
     */
    static void closeActivity(View v) {
        ((BaseActivity) v.getContext()).finish();
    }

    public void setData(String totalMoney) {
        mMoneyTV.setText(totalMoney);
    }
}
