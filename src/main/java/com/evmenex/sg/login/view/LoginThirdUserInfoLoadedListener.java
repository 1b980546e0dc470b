package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserInfoBean;
import com.evmenex.sg.person.bean.UserProfileBean;

final class LoginThirdUserInfoLoadedListener implements IRequestCompletedListener<UserInfoBean> {
    private final LoginActivity activity;
    private final UserProfileBean profile;

    public LoginThirdUserInfoLoadedListener(LoginActivity activity, UserProfileBean profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void onSuccess(UserInfoBean data) {
        activity.onThirdLoginSuccess(profile, data);
    }
}
