package com.evmenex.sg.person.view;

import cn.sharesdk.framework.PlatformDb;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.WithdrawAccountBean;

/**
 * Returns the WeChat user name once the account is bound.
 */
final class WithdrawIdentifySuccessCallbackWithPlatform implements IRequestCompletedListener<WithdrawAccountBean> {
    private final WithdrawIdentifyActivity activity;
    private final PlatformDb platform;

    public WithdrawIdentifySuccessCallbackWithPlatform(WithdrawIdentifyActivity activity, PlatformDb platform) { this.activity = activity;
        this.platform = platform; }

    @Override
    public final void onSuccess(WithdrawAccountBean account) {
        activity.onBindSuccess(platform, account);
    }

}
