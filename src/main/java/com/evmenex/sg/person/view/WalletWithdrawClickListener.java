package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the withdrawal form.
 */
final class WalletWithdrawClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletWithdrawClickListener(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onWithdrawClick(view);
    }

}
