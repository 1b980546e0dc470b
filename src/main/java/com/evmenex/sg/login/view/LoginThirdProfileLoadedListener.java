package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserProfileBean;

final class LoginThirdProfileLoadedListener implements IRequestCompletedListener<UserProfileBean> {
    private final LoginActivity activity;

    public LoginThirdProfileLoadedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserProfileBean profile) {
        activity.onThirdProfileLoaded(profile);
    }
}
