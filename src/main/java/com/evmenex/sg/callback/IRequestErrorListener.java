/*
 * Single error callback whose BaseBean argument may be null.
 */
package com.evmenex.sg.callback;

import android.support.annotation.Nullable;

import com.zhy.http.okhttp.bean.BaseBean;

public interface IRequestErrorListener {
    void onError(@Nullable BaseBean bean);
}
