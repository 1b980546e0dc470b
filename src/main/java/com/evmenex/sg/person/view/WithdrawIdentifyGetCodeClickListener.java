package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Asks for a new SMS code.
 */
final class WithdrawIdentifyGetCodeClickListener implements View.OnClickListener {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifyGetCodeClickListener(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onGetCodeClick(view);
    }

}
