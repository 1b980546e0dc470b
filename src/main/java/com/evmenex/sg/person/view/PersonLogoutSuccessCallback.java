package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Clears the session after the server logout succeeds.
 */
final class PersonLogoutSuccessCallback implements IRequestCompletedListener<BaseBean> {
    private final PersonFragment fragment;

    public PersonLogoutSuccessCallback(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onSuccess(BaseBean bean) {
        fragment.onLogoutSuccess(bean);
    }

}
