/*
 * Passes the raw result object, uncast, to onWithdrawSuccess on the target, which is cast to
 * WithdrawActivity when the response arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class WithdrawSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public WithdrawSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WithdrawActivity) target).onWithdrawSuccess(result);
    }

}
