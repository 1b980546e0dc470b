/*
 * Response listener that also receives upload progress and total size.
 */
package com.zhy.http.okhttp.callback;

public interface NetWorkPostFileListener<T> extends NetWorkResponseListener<T>
{
    void inProgress(float progress, long total);
}
