/*
 * Error callback that forwards the error BaseBean unchanged to onLogoutError of the PersonFragment
 * captured at construction, cast only when the error arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class PersonLogoutErrorCallback implements IRequestErrorListener {
    private final Object target;

    public PersonLogoutErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((PersonFragment) target).onLogoutError(bean);
    }

}
