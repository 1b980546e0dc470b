/*
 * Delivers a WithdrawAccountBean result to onBindSuccess on the WithdrawIdentifyActivity target,
 * together with the ShareSDK PlatformDb captured when the callback was built.
 */
package com.evmenex.sg.person.view;

import cn.sharesdk.framework.PlatformDb;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawAccountBean;

final class WithdrawIdentifySuccessCallbackWithPlatform implements IRequestCompletedListener {
    private final Object target;
    /**
     * Stored as Object and cast to PlatformDb only on success, so a wrong type surfaces then
     * rather than at construction.
     */
    private final Object platform;

    public WithdrawIdentifySuccessCallbackWithPlatform(Object target, Object platform) { this.target = target;
        this.platform = platform; }

    @Override
    public final void onSuccess(Object result) {
        ((WithdrawIdentifyActivity) target).onBindSuccess((PlatformDb) platform, (WithdrawAccountBean) result);
    }

}
