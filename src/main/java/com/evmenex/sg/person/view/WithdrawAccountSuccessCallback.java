package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawAccountBean;

/**
 * Result must be a WithdrawAccountBean or null; the cast of the target to WithdrawActivity runs on
 * each call.
 */
final class WithdrawAccountSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public WithdrawAccountSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WithdrawActivity) target)._lambda$_com_evmenex_sg_person_view_WithdrawActivity_lambda$7((WithdrawAccountBean) result);
    }

}
