/*
 * Passes a failed request's BaseBean to AddressVH's static delete-error handler, fitting it to the
 * IRequestErrorListener callback shape.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class AddressDeleteErrorHandler implements IRequestErrorListener {
    public AddressDeleteErrorHandler() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        AddressVH.onDeleteError(baseBean);
    }
}
