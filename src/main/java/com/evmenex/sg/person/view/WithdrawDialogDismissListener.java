package com.evmenex.sg.person.view;

import com.evmenex.sg.utils.DialogUtils;

/**
 * Returns the result once the success dialog is dismissed.
 */
final class WithdrawDialogDismissListener implements DialogUtils.IDialogDismissEvent {
    private final WithdrawActivity activity;

    public WithdrawDialogDismissListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onDialogDismiss() {
        activity.finishWithResult();
    }

}
