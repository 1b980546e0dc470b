/*
 * Completion callback that casts the request result to UserProfileBean and passes it to
 * onThirdProfileLoaded of the LoginActivity captured at construction; another result type fails
 * the cast.
 */
package com.evmenex.sg.login.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserProfileBean;

final class LoginThirdProfileLoadedListener implements IRequestCompletedListener {
    private final Object activity;

    public LoginThirdProfileLoadedListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((LoginActivity) activity).onThirdProfileLoaded((UserProfileBean) obj);
    }
}
