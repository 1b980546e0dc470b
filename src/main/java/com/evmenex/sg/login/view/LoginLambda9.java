package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Keeps no activity reference and sends every error to a static handler.
 */
final class LoginLambda9 implements IRequestErrorListener {
    public LoginLambda9() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        LoginActivity.handle11(baseBean);
    }
}
