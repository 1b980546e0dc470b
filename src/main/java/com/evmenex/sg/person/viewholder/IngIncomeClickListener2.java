package com.evmenex.sg.person.viewholder;

import android.view.View;

final class IngIncomeClickListener2 implements View.OnClickListener {
    private final Object targetView;

    /**
     * Stores no holder. The captured view goes to a static IngIncomeVH method along with the
     * clicked view.
     */
    public IngIncomeClickListener2(Object targetView) {
        this.targetView = targetView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IngIncomeVH.showWaitIncomeDialog(view);
    }
}
