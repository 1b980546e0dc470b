/*
 * Delivers a result to onWalletInfoLoaded on the WalletActivity target, casting it to the nested
 * WalletInfoResultBean.WalletInfoBean type rather than the outer result bean.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WalletInfoResultBean;

final class WalletInfoSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public WalletInfoSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((WalletActivity) target).onWalletInfoLoaded((WalletInfoResultBean.WalletInfoBean) result);
    }

}
