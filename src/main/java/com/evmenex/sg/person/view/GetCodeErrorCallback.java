/*
 * Passes a failed request's BaseBean to onGetCodeError on the target cast to BindPhoneActivity;
 * unlike the static bind error path, this one needs an instance.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class GetCodeErrorCallback implements IRequestErrorListener {
    private final Object target;

    public GetCodeErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((BindPhoneActivity) target).onGetCodeError(bean);
    }

}
