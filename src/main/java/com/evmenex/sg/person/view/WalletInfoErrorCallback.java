/*
 * Stateless error callback passing the error BaseBean to the static
 * WalletActivity.onWalletInfoError, so no activity is held.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WalletInfoErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WalletActivity.onWalletInfoError(bean);
    }
}
