package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ends the load-more when a wallet list page fails.
 */
final class WalletListErrorCallback implements IRequestErrorListener {
    private final WalletActivity activity;

    public WalletListErrorCallback(WalletActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onWalletListError(bean);
    }

}
