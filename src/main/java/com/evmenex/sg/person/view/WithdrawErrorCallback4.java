package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stateless; each error bean goes to a static WithdrawActivity handler.
 */
final class WithdrawErrorCallback4 implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        WithdrawActivity._lambda$_com_evmenex_sg_person_view_WithdrawActivity_lambda$4(bean);
    }
}
