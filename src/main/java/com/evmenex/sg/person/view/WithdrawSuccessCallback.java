package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Shows the success dialog after a withdrawal is submitted.
 */
final class WithdrawSuccessCallback implements IRequestCompletedListener<Object> {
    private final WithdrawActivity activity;

    public WithdrawSuccessCallback(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(Object result) {
        activity.onWithdrawSuccess(result);
    }

}
