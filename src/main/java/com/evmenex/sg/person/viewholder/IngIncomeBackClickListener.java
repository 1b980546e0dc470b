package com.evmenex.sg.person.viewholder;

import android.view.View;

final class IngIncomeBackClickListener implements View.OnClickListener {
    private final View targetView;

    public IngIncomeBackClickListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        IngIncomeVH.closeActivity(view);
    }
}
