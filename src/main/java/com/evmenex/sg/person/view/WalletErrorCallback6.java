package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stateless; each error bean goes to a static WalletActivity handler.
 */
final class WalletErrorCallback6 implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WalletActivity._lambda$_com_evmenex_sg_person_view_WalletActivity_lambda$6(bean);
    }
}
