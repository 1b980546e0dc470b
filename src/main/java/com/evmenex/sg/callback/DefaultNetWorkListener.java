/*
 * Leaves success handling to subclasses and gives default failure handling. A missing-login or
 * expired-login code goes to ActivityUtils.autoLoginActivity, the unbind-phone code is silent, and
 * any other server error toasts its message. A network failure toasts a generic string.
 */
package com.evmenex.sg.callback;

import com.evmenex.sg.net.ErrorCode;
import com.evmenex.sg.utils.ActivityUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.zhy.http.okhttp.bean.BaseBean;

public abstract class DefaultNetWorkListener<T> implements INetworkListener<T> {
    @Override
    public abstract void requestCompleted(T data);

    @Override
    public void requestError(BaseBean bean) {
        if (bean.getCode() == ErrorCode.LOGIN_N || bean.getCode() == ErrorCode.LOGIN_DEADLINE) {
            ActivityUtils.autoLoginActivity();
        } else if (bean.getCode() != ErrorCode.UNBIND_PHONE){
            ToastUtils.toast(bean.getMsg());
        }
    }

    @Override
    public void netError() {
        ToastUtils.toast(StringResUtils.getNetError());
    }
}
