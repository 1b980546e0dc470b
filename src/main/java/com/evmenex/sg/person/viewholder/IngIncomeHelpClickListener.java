/*
 * Click listener that passes only the clicked view to the static IngIncomeVH.showWaitIncomeDialog.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

final class IngIncomeHelpClickListener implements View.OnClickListener {
    private final Object targetView;

    public IngIncomeHelpClickListener(Object targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        // This is a static call, so the clicked view is its only input.
        IngIncomeVH.showWaitIncomeDialog(view);
    }
}
