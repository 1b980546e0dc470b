package com.evmenex.sg.person.viewholder;

import android.view.View;

final class TotalIncomeBackClickListener implements View.OnClickListener {
    private final View targetView;

    public TotalIncomeBackClickListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        TotalIncomeVH.closeActivity(view);
    }
}
