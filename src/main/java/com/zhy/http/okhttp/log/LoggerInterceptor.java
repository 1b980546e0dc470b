/*
 * Logs each HTTP exchange at debug level under the tag given to the constructor. intercept writes
 * the request line before handing the request down the chain, then writes the reply line after
 * chain.proceed returns. Form bodies are spelled out field by field, and other request bodies show
 * only their media type. A reply body is copied into the log only when its media type looks
 * textual, and only through peekBody, so the Response returned to the caller still has its body
 * unread.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request (method, url, headers, form fields) and its reply (code and, for text
 * bodies, a peeked copy of the body), then passes the reply on unread.
 */
public class LoggerInterceptor implements Interceptor {

    /**
     * Byte cap passed to peekBody: 64 * 1024 = 65536, so a longer text reply is logged cut off at
     * that many bytes.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        // If proceed throws, the exception propagates and no reply line is written, but the
        // request line has already gone out.
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    private void logRequest(Request request) {
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            // Fields keep the form's order, one name=value line each.
            for (int i = 0; i < form.size(); i++) {
                sb.append('\n').append(form.name(i)).append('=').append(form.value(i));
            }
        } else if (body != null) {
            // The bytes of a non-form body are never read here. For example, a JSON body prints as
            // "(application/json; charset=utf-8 body)", and a null content type prints as "(null
            // body)".
            sb.append("\n(").append(body.contentType()).append(" body)");
        }
        Log.d(tag, sb.toString());
    }

    private void logResponse(Response response) throws IOException {
        StringBuilder sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody buffers a separate copy of at most MAX_LOGGED_BODY bytes, so the body the
            // caller reads is untouched.
            sb.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        Log.d(tag, sb.toString());
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        // For example, "text/html" matches by type, "application/json" and
        // "application/problem+json" match by subtype, and "image/png" does not match.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml");
    }
}
