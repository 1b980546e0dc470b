/*
 * Error callback that pairs the error BaseBean with the account object captured at construction
 * and hands both to onThirdLoginResult of the held LoginActivity.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.evmenex.sg.person.bean.ThirdAccountBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginThirdErrorListener implements IRequestErrorListener {
    private final Object activity;
    /**
     * Stored as Object and cast to ThirdAccountBean only when an error arrives.
     */
    private final Object thirdAccount;

    public LoginThirdErrorListener(Object activity, Object thirdAccount) {
        this.activity = activity;
        this.thirdAccount = thirdAccount;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        ((LoginActivity) activity).onThirdLoginResult((ThirdAccountBean) thirdAccount, baseBean);
    }
}
