package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class AddressErrorHandler7 implements IRequestErrorListener {
    public AddressErrorHandler7() {
    }

    /**
     * Stateless. The error is handed straight to a static AddressVH method, so no holder is kept.
     */
    @Override // com.evmenex.sg.callback.IRequestErrorListener
    public final void onError(BaseBean baseBean) {
        AddressVH._lambda$_com_evmenex_sg_person_viewholder_AddressVH_lambda$7(baseBean);
    }
}
