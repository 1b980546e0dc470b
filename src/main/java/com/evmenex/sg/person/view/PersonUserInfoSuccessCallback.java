/*
 * Delivers a result to onUserInfoLoaded on the target, which here is a PersonFragment rather than
 * an activity; the result is cast to UserInfoBean.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserInfoBean;

final class PersonUserInfoSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public PersonUserInfoSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((PersonFragment) target).onUserInfoLoaded((UserInfoBean) result);
    }

}
