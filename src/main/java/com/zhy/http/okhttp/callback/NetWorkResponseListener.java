/*
 * Callbacks for a request's parsed result, server-reported error, or network failure.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.bean.BaseBean;

public interface NetWorkResponseListener<T>
{
    void requestCompleted(T response);

    void requestError(BaseBean baseBean);

    void netWorkError();
}
