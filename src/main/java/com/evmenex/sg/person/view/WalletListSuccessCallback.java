/*
 * Delivers a result, cast to a raw List, to onWalletListLoaded on the WalletActivity target, along
 * with the flag captured when the callback was built.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import java.util.List;

final class WalletListSuccessCallback implements IRequestCompletedListener {
    private final boolean flag;
    private final Object target;

    public WalletListSuccessCallback(boolean flag, Object target) { this.flag = flag;
        this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WalletActivity) target).onWalletListLoaded(flag, (List) result);
    }

}
