package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserProfileBean;

/**
 * Logs in with the profile returned by the bind.
 */
final class BindPhoneSuccessCallback implements IRequestCompletedListener<UserProfileBean> {
    private final BindPhoneActivity activity;

    public BindPhoneSuccessCallback(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(UserProfileBean profile) {
        activity.onBindSuccess(profile);
    }

}
