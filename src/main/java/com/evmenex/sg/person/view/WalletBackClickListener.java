package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Closes the wallet.
 */
final class WalletBackClickListener implements View.OnClickListener {
    private final WalletActivity activity;

    public WalletBackClickListener(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
