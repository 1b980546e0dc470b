package com.evmenex.sg.person.viewholder;

import android.view.View;

final class IngIncomeHelpClickListener implements View.OnClickListener {
    private final View targetView;

    public IngIncomeHelpClickListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        IngIncomeVH.showWaitIncomeDialog(view);
    }
}
