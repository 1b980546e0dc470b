package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stops the countdown when the SMS code request fails, so the user can retry.
 */
final class GetCodeErrorCallback implements IRequestErrorListener {
    private final BindPhoneActivity activity;

    public GetCodeErrorCallback(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onGetCodeError(bean);
    }

}
