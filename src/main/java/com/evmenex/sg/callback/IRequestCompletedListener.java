/*
 * Single callback that receives a request's typed result on success.
 */
package com.evmenex.sg.callback;

public interface IRequestCompletedListener<T> {
    void onSuccess(T vos);
}
