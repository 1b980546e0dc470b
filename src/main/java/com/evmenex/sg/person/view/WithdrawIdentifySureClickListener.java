package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Checks the typed code.
 */
final class WithdrawIdentifySureClickListener implements View.OnClickListener {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifySureClickListener(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onSureClick(view);
    }

}
