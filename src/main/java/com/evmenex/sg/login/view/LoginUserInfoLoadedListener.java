/*
 * Completion callback that joins the profile captured at construction with the UserInfoBean result
 * of its own request and passes both to onPhoneLoginSuccess of the held LoginActivity.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserInfoBean;
import com.evmenex.sg.person.bean.UserProfileBean;

final class LoginUserInfoLoadedListener implements IRequestCompletedListener {
    private final Object activity;
    /**
     * Stored as Object and cast to UserProfileBean only at callback time.
     */
    private final Object profile;

    public LoginUserInfoLoadedListener(Object activity, Object profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((LoginActivity) activity).onPhoneLoginSuccess((UserProfileBean) profile, (UserInfoBean) obj);
    }
}
