/*
 * Sends GET, form POST, multipart upload and file download requests through OkHttpUtils and turns
 * each outcome into calls on an INetworkListener. GET, POST and upload responses all go through
 * getResult. It first reads the envelope as a BaseBean and, only when its code equals
 * ErrorCode.SUCCESS, parses the full body into the caller's class. Transport failures call
 * netError, while empty, malformed or non-success responses call requestError with a factory bean
 * or the server's own envelope. Downloads skip getResult and report the saved path and progress
 * instead.
 */
package com.evmenex.sg.net;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.utils.LogUtils;
import com.evmenex.sg.callback.IDownloadProgressListener;
import com.evmenex.sg.callback.INetworkListener;
import com.zhy.http.okhttp.bean.BaseBean;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.GetParamsUtils;
import com.zhy.http.okhttp.utils.GsonUtils;
import com.zhy.http.okhttp.utils.HeaderUtils;
import com.zhy.http.okhttp.utils.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 网络请求桥接类<br/>
 */
public class InternetBridge {

    /**
     * 获取文件
     *
     * @param netWorkResponseListener 网络相应桥接类
     */
    public static synchronized <T> void downloadFile(String url, String fileDir, String fileName, Map<String, String> getParams, final INetworkListener<String> netWorkResponseListener, final IDownloadProgressListener downloadProgressListener) {
        // A null parameter map becomes an empty one so params() always receives a map.
        if (null == getParams) {
            getParams = new HashMap<>();
        }
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Unlike sendGet and sendPost, no HeaderUtils headers are added to download requests.
        builder.params(getParams).build().execute(new FileCallBack(fileDir, fileName) {
            @Override
            public void onError(Call call, Exception e) {
                netWorkResponseListener.netError();
            }

            @Override
            public void onResponse(File response) throws JSONException {
                try {
                    // The reported path is a plain concatenation, so it is a valid path only if
                    // fileDir ends with a separator; listener exceptions are caught and printed.
                    netWorkResponseListener.requestCompleted(fileDir + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void inProgress(float progress, long total) {

                // downloadProgressListener is dereferenced on every progress callback, so it must
                // be non-null.
                downloadProgressListener.onProgress(progress);
                downloadProgressListener.onTotal(total);
            }
        });
    }


    /**
     * Parses the body twice: once as BaseBean to check the code, then into clz only on success.
     */
    private static void getResult(Object response, Class clz, INetworkListener netWorkResponseListener) {

        BaseBean baseBean;
        try {
            baseBean = GsonUtils.json2Bean(response.toString(), BaseBean.class);
            // A body that parses to null is reported as an empty response.
            if (null == baseBean) {
                netWorkResponseListener.requestError(ErrorBeanFactory.createResponseEmptyBean());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the first parse is reported as a format error.
            netWorkResponseListener.requestError(ErrorBeanFactory.createResponseErrorBean());
            return;
        }

        if (baseBean.getCode() == ErrorCode.SUCCESS) {
            try {
                LogUtils.e("httpResponse: " + response.toString());
                // The success path logs the full raw response before converting it to clz.
                netWorkResponseListener.requestCompleted(GsonUtils.json2Bean(response.toString(), clz));
            } catch (Exception e) {
                e.printStackTrace();
                // The code was SUCCESS but the body did not fit clz, so this is reported as a JSON
                // error.
                netWorkResponseListener.requestError(ErrorBeanFactory.createJsonErrorBean());
            }
        } else {
            // Non-success codes hand the server's own envelope, with its code and message, to the
            // listener.
            netWorkResponseListener.requestError(baseBean);
        }
    }

    /**
     * 上传文件
     *
     * @param files                   文件数组，可以多个上传
     * @param postParams              post参数
     * @param netWorkResponseListener 网络相应桥接类
     */
    public static synchronized <T> void postFile(String url, String fileName, File[] files, Map<String, String> postParams, final Class<T> clz, final INetworkListener<T> netWorkResponseListener) {
        // The LinkedHashMap keeps upload order and is keyed by file name, so a later file with the
        // same name replaces an earlier one.
        Map<String, File> file = new LinkedHashMap<>();
        // The copy loop runs only when EmptyUtils reports the array non-empty; otherwise an empty
        // file map is sent.
        if (!EmptyUtils.listIsEmpty(files)) {
            for (int i = 0; i < files.length; i++) {
                file.put(files[i].getName(), files[i]);
            }
        }

        if (null == postParams) {
            postParams = new HashMap<>();
        }
        // All files go under the single form field fileName, with no HeaderUtils headers.
        OkHttpUtils.post()
                .files(fileName, file)
                .url(url)
                .params(postParams)
                .build()
                .execute(new GenericsCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        netWorkResponseListener.netError();
                    }

                    @Override
                    public void onResponse(Object response) throws JSONException {
                        getResult(response, clz, netWorkResponseListener);
                    }

                    // Upload progress is received but ignored.
                    @Override
                    public void inProgress(float progress, long total) {
                    }
                });

    }

    /**
     * 发送Get请求
     *
     * @param url           请求地址
     * @param getParams     Get参数,可以为null
     * @param netWorkResponseListener 网络相应桥接类
     */
    public static synchronized <T> void sendGet(String url, final Class<T> clz, Map<String, String> getParams, final INetworkListener<T> netWorkResponseListener) {
        // GetParamsUtils adds getParams to the URL, so no params() call is made on the builder.
        url = GetParamsUtils.getGetParams(url, getParams);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(HeaderUtils.getHeaders());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                netWorkResponseListener.netError();
            }


            @Override
            public void onResponse(String response) {
                getResult(response, clz, netWorkResponseListener);
            }
        });

    }


    /**
     * 发送Post请求
     *
     * @param url                     URL
     * @param postParams              post参数
     * @param netWorkResponseListener 网络相应桥接类
     */
    public static synchronized <T> void sendPost(String url, final Class<T> clz, Map<String, String> postParams, final INetworkListener<T> netWorkResponseListener) {

        // A null map becomes an empty one before it is passed to params().
        if (null == postParams) {
            postParams = new HashMap<>();
        }

        OkHttpUtils.post().url(url)
                .headers(HeaderUtils.getHeaders())
                .params(postParams)
                .build().execute(new GenericsCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                netWorkResponseListener.netError();
            }


            @Override
            public void onResponse(Object response) {
                getResult(response, clz, netWorkResponseListener);
            }
        });


    }
}
