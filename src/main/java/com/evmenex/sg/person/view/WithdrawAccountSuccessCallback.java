/*
 * Delivers a WithdrawAccountBean result to onAccountLoaded on the target, cast to
 * WithdrawActivity; a result of another type throws ClassCastException when the response is
 * delivered.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawAccountBean;

final class WithdrawAccountSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public WithdrawAccountSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WithdrawActivity) target).onAccountLoaded((WithdrawAccountBean) result);
    }

}
