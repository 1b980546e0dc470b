package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the total income list.
 */
final class WalletTotalIncomeClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletTotalIncomeClickListener(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onTotalIncomeClick(view);
    }

}
