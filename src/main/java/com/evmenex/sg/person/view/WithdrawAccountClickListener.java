package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens account binding when no account is known.
 */
final class WithdrawAccountClickListener implements View.OnClickListener {
    private final WithdrawActivity activity;

    public WithdrawAccountClickListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onAccountClick(view);
    }

}
