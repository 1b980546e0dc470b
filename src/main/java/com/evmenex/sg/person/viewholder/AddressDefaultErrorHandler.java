/*
 * Passes a failed request's BaseBean to AddressVH's static default-error handler, fitting it to
 * the IRequestErrorListener callback shape.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class AddressDefaultErrorHandler implements IRequestErrorListener {
    public AddressDefaultErrorHandler() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        AddressVH.onDefaultError(baseBean);
    }
}
