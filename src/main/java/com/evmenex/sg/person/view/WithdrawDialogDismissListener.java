/*
 * Reacts to a dialog dismissal by calling finishWithResult on the target, which is cast to
 * WithdrawActivity when the dismissal fires.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.utils.DialogUtils;

final class WithdrawDialogDismissListener implements DialogUtils.IDialogDismissEvent {
    private final Object target;

    public WithdrawDialogDismissListener(Object target) { this.target = target; }

    @Override
    public final void onDialogDismiss() {
        ((WithdrawActivity) target).finishWithResult();
    }

}
