package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Instance-bound, unlike the static WalletActivity error callback; target must be a
 * WalletActivity.
 */
final class WalletErrorCallback8 implements IRequestErrorListener {
    private final Object target;

    public WalletErrorCallback8(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((WalletActivity) target)._lambda$_com_evmenex_sg_person_view_WalletActivity_lambda$8(bean);
    }

}
