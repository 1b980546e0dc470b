package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ignores a failed address add; the screen stays open.
 */
final class EditAddressAddErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        EditAddressActivity.onAddError(bean);
    }
}
