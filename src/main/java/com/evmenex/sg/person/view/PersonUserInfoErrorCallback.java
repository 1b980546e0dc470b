package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Ends the pull refresh when the user info fails to load.
 */
final class PersonUserInfoErrorCallback implements IRequestErrorListener {
    private final PersonFragment fragment;

    public PersonUserInfoErrorCallback(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onError(BaseBean bean) {
        fragment.onUserInfoError(bean);
    }

}
