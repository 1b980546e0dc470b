/*
 * Single no-argument callback that reports a network error.
 */
package com.evmenex.sg.callback;

public interface INetErrorListener {
    void onError();
}
