package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Holds no state, so instances are interchangeable. Every error goes to one static AddressVH
 * method.
 */
final class AddressErrorHandler implements IRequestErrorListener {
    public AddressErrorHandler() {
    }

    @Override // com.evmenex.sg.callback.IRequestErrorListener
    public final void onError(BaseBean baseBean) {
        AddressVH._lambda$_com_evmenex_sg_person_viewholder_AddressVH_lambda$3(baseBean);
    }
}
