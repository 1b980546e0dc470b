package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.evmenex.sg.person.bean.ThirdAccountBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class LoginThirdErrorListener implements IRequestErrorListener {
    private final LoginActivity activity;
    private final ThirdAccountBean thirdAccount;

    public LoginThirdErrorListener(LoginActivity activity, ThirdAccountBean thirdAccount) {
        this.activity = activity;
        this.thirdAccount = thirdAccount;
    }

    @Override
    public final void onError(BaseBean baseBean) {
        activity.onThirdLoginResult(thirdAccount, baseBean);
    }
}
