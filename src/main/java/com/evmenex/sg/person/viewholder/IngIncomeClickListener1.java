package com.evmenex.sg.person.viewholder;

import android.view.View;

final class IngIncomeClickListener1 implements View.OnClickListener {
    private final Object targetView;

    /**
     * The captured targetView is passed first and the clicked view second. The two need not be the
     * same view.
     */
    public IngIncomeClickListener1(Object targetView) {
        this.targetView = targetView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IngIncomeVH.closeActivity(view);
    }
}
