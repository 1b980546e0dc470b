/*
 * Completion callback that casts the result to BaseBean and passes it to onLogoutSuccess of the
 * PersonFragment captured at construction; other result types fail the cast.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class PersonLogoutSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public PersonLogoutSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((PersonFragment) target).onLogoutSuccess((BaseBean) result);
    }

}
