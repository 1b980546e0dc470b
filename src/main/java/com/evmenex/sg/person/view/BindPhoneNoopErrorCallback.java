package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stateless; passes each error bean to a static BindPhoneActivity handler, holding no instance.
 */
final class BindPhoneNoopErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        BindPhoneActivity._lambda$_com_evmenex_sg_person_view_BindPhoneActivity_lambda$8(bean);
    }
}
