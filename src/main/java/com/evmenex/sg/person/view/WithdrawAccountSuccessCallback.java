package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawAccountBean;

/**
 * Shows the loaded withdrawal account.
 */
final class WithdrawAccountSuccessCallback implements IRequestCompletedListener<WithdrawAccountBean> {
    private final WithdrawActivity activity;

    public WithdrawAccountSuccessCallback(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(WithdrawAccountBean account) {
        activity.onAccountLoaded(account);
    }

}
