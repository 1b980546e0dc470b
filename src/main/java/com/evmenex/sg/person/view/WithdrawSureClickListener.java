package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Submits the withdrawal amount.
 */
final class WithdrawSureClickListener implements View.OnClickListener {
    private final WithdrawActivity activity;

    public WithdrawSureClickListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onSureClick(view);
    }

}
