/*
 * Delivers a successful result to onBindSuccess on the BindPhoneActivity target, casting it to
 * UserProfileBean; any other result type throws ClassCastException on delivery.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserProfileBean;

final class BindPhoneSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public BindPhoneSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((BindPhoneActivity) target).onBindSuccess((UserProfileBean) result);
    }

}
