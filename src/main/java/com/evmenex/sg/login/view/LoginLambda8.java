package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Keeps no activity reference and sends every error to a static handler.
 */
final class LoginLambda8 implements IRequestErrorListener {
    public LoginLambda8() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        LoginActivity.handle13(baseBean);
    }
}
