package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserProfileBean;

final class LoginProfileLoadedListener implements IRequestCompletedListener<UserProfileBean> {
    private final LoginActivity activity;

    public LoginProfileLoadedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserProfileBean profile) {
        activity.onProfileLoaded(profile);
    }
}
