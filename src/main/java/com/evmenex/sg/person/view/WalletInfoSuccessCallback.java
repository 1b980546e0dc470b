package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WalletInfoResultBean;

/**
 * Shows the loaded wallet amounts.
 */
final class WalletInfoSuccessCallback implements IRequestCompletedListener<WalletInfoResultBean.WalletInfoBean> {
    private final WalletActivity activity;

    public WalletInfoSuccessCallback(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(WalletInfoResultBean.WalletInfoBean walletInfo) {
        activity.onWalletInfoLoaded(walletInfo);
    }

}
