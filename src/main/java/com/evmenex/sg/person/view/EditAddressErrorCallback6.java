package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stateless; passes each error bean to a static EditAddressActivity handler.
 */
final class EditAddressErrorCallback6 implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        EditAddressActivity._lambda$_com_evmenex_sg_person_view_EditAddressActivity_lambda$6(bean);
    }
}
