package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the in-progress income list.
 */
final class WalletIngIncomeClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletIngIncomeClickListener(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onIngIncomeClick(view);
    }

}
