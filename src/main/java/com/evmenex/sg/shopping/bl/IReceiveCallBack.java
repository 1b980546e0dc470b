/*
 * Callback interface with a single no-argument method, onReceive.
 */
package com.evmenex.sg.shopping.bl;

public interface IReceiveCallBack {
    void onReceive();
}
