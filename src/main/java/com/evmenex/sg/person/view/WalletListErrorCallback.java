/*
 * Error callback that forwards the error BaseBean unchanged to onWalletListError of the
 * WalletActivity captured at construction, cast only when the error arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class WalletListErrorCallback implements IRequestErrorListener {
    private final Object target;

    public WalletListErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((WalletActivity) target).onWalletListError(bean);
    }

}
