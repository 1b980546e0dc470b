package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ignores a failed address change; the screen stays open.
 */
final class EditAddressModifyErrorCallback implements IRequestErrorListener {
    @Override
    public final void onError(BaseBean bean) {
        EditAddressActivity.onModifyError(bean);
    }
}
