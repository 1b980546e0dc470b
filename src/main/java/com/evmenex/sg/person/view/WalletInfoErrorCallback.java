package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ignores a failed wallet summary load.
 */
final class WalletInfoErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WalletActivity.onWalletInfoError(bean);
    }
}
