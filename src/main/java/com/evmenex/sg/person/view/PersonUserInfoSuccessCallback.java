package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserInfoBean;

/**
 * Shows the loaded user info.
 */
final class PersonUserInfoSuccessCallback implements IRequestCompletedListener<UserInfoBean> {
    private final PersonFragment fragment;

    public PersonUserInfoSuccessCallback(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onSuccess(UserInfoBean userInfo) {
        fragment.onUserInfoLoaded(userInfo);
    }

}
