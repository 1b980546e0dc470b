package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Starts WeChat authorization once the code is accepted.
 */
final class WithdrawIdentifySuccessCallback implements IRequestCompletedListener<Boolean> {
    private final WithdrawIdentifyActivity activity;

    public WithdrawIdentifySuccessCallback(WithdrawIdentifyActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(Boolean verified) {
        activity.onCodeVerified(verified);
    }

}
