/*
 * Passes the request result, cast to Boolean, to the static BindPhoneActivity.onCodeSent without
 * holding any activity.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class CodeSendNoopCallback implements IRequestCompletedListener {
    @Override
    public final void onSuccess(Object result) {
        BindPhoneActivity.onCodeSent((Boolean) result);
    }
}
