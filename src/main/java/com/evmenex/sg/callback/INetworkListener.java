/*
 * Three-way request callback for a typed result, a server error bean, or a network failure.
 */
package com.evmenex.sg.callback;

import com.zhy.http.okhttp.bean.BaseBean;

public interface INetworkListener<T> {
    void requestCompleted(T vo);
    void requestError(BaseBean bean);
    void netError();
}
