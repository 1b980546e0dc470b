package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Ignores the SMS code reply; the countdown already runs.
 */
final class CodeSendNoopCallback implements IRequestCompletedListener<Boolean> {
    @Override
    public final void onSuccess(Boolean sent) {
        BindPhoneActivity.onCodeSent(sent);
    }
}
