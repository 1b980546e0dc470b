// Stand-in for the JS bridge library (not served by any registry): a WebView whose page calls Java
// handlers by name. The page calls
//   WebViewJavascriptBridge.callHandler(name, data)                 or
//   WebViewJavascriptBridge.callHandler(name, data, 'callbackFunctionName')
// (data a string). The call runs on the main thread in the handler registered under that name, else
// in the default handler. A handler's answer calls window[callbackFunctionName](answer) when a name
// was given, and always fires the DOM event "WebViewJavascriptBridgeResponse" with
// detail {handlerName, data}.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";
    /** Name of the object the page sees on window. */
    public static final String JS_OBJECT_NAME = "WebViewJavascriptBridge";
    public static final String RESPONSE_EVENT = "WebViewJavascriptBridgeResponse";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_OBJECT_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /** Runs a page call on the calling thread (the main thread), without a named JS callback. */
    public void handleMessage(String handlerName, String data) {
        handleMessage(handlerName, data, null);
    }

    /** Runs a page call on the calling thread (the main thread); answers go to the named JS function. */
    public void handleMessage(String handlerName, String data, String callbackName) {
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            handler = mDefaultHandler;
        }
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handler(data, answer -> sendResponse(handlerName, answer, callbackName));
    }

    private void sendResponse(String handlerName, String answer, String callbackName) {
        String quotedData = answer == null ? "null" : JSONObject.quote(answer);
        StringBuilder script = new StringBuilder("(function(){");
        if (!TextUtils.isEmpty(callbackName)) {
            script.append("var f=window[").append(JSONObject.quote(callbackName)).append("];")
                    .append("if(typeof f==='function'){f(").append(quotedData).append(");}");
        }
        script.append("document.dispatchEvent(new CustomEvent('").append(RESPONSE_EVENT)
                .append("',{detail:{handlerName:").append(handlerName == null ? "null" : JSONObject.quote(handlerName))
                .append(",data:").append(quotedData).append("}}));})();");
        // evaluateJavascript must run on the main thread; handlers may answer from any thread.
        mMainHandler.post(() -> evaluateJavascript(script.toString(), null));
    }

    /** The object the page calls; WebView invokes it on a background thread. */
    public final class JsInterface {

        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            mMainHandler.post(() -> handleMessage(handlerName, data, null));
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            mMainHandler.post(() -> handleMessage(handlerName, data, callbackName));
        }
    }
}
