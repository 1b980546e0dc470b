/*
 * Stateless error callback passing the error BaseBean to the static
 * EditAddressActivity.onAddError, so no activity is held.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class EditAddressAddErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        EditAddressActivity.onAddError(bean);
    }
}
