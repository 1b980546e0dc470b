package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.UserInfoBean;

/**
 * Casts the result to UserInfoBean and the target to PersonFragment, a fragment rather than an
 * activity.
 */
final class PersonUserInfoSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public PersonUserInfoSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((PersonFragment) target)._lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$17((UserInfoBean) result);
    }

}
