package com.evmenex.sg.utils;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Has no state, so one instance can serve every request. A failed token login clears the user and
 * opens the login page.
 */
final class ActivityAutoLoginErrorListener implements IRequestErrorListener {

    public ActivityAutoLoginErrorListener() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        ActivityUtils.onTokenLoginError(baseBean);
    }
}
