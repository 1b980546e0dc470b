/*
 * Delivers a request's result, cast to Boolean, to onCodeVerified on the WithdrawIdentifyActivity
 * target; any non-Boolean result throws ClassCastException on delivery.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class WithdrawIdentifySuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public WithdrawIdentifySuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WithdrawIdentifyActivity) target).onCodeVerified((Boolean) result);
    }

}
