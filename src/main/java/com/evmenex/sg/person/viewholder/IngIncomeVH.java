/*
 * Header row for pending income: it shows a total money string and wires a back button and a help
 * label once in the constructor, since their actions depend only on the item view, not on bound
 * data.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.utils.DialogUtils;

public class IngIncomeVH extends RecyclerView.ViewHolder {

    private ImageView mBackIV;
    private TextView mMoneyTV;
    private TextView mHelpTV;

    public IngIncomeVH(View itemView) {
        super(itemView);
        mBackIV = (ImageView) itemView.findViewById(R.id.mBackIV);
        mMoneyTV = (TextView) itemView.findViewById(R.id.mMoneyTV);
        mHelpTV = (TextView) itemView.findViewById(R.id.mHelpTV);

        mBackIV.setOnClickListener(new IngIncomeBackClickListener(itemView));

        mHelpTV.setOnClickListener(new IngIncomeHelpClickListener(itemView));
    }

    /**
     * Static and given the clicked view; that view's context must be a BaseActivity, or the cast
     * fails.
     */
    static void closeActivity(View view) {
        ((BaseActivity)view.getContext()).finish();
    }

    static void showWaitIncomeDialog(View view) {
        DialogUtils.showWaitIncomeDlg(view.getContext());
    }

    public void setData(String totalMoney) {
        mMoneyTV.setText(totalMoney);
    }
}
