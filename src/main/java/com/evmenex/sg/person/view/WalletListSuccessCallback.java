package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawItemBean;

import java.util.List;

/**
 * Shows a loaded page of the wallet list; isReset says whether it replaces the list.
 */
final class WalletListSuccessCallback implements IRequestCompletedListener<List<WithdrawItemBean>> {
    private final boolean isReset;
    private final WalletActivity activity;

    public WalletListSuccessCallback(boolean isReset, WalletActivity activity) { this.isReset = isReset;
        this.activity = activity; }

    @Override
    public final void onSuccess(List<WithdrawItemBean> items) {
        activity.onWalletListLoaded(isReset, items);
    }

}
