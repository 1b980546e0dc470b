package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Clears the session also when the server logout fails.
 */
final class PersonLogoutErrorCallback implements IRequestErrorListener {
    private final PersonFragment fragment;

    public PersonLogoutErrorCallback(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onError(BaseBean bean) {
        fragment.onLogoutError(bean);
    }

}
