// Stand-in for the JS bridge library (not served by any registry): takes calls to names that have no
// handler of their own and answers them with null, so a waiting page callback learns nothing handled it.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
