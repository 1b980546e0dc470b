/*
 * Application logic run through Tinker's ApplicationLike delegate. onCreate publishes the
 * application and its context to SgApplicationContext. It then initializes Fresco, string
 * resources, ShareSDK, the activity utilities and networking, in that order. Network setup builds
 * the shared OkHttp client with 60-second connect and read timeouts, a logging interceptor and a
 * cookie jar, then records the app version and channel name as headers.
 */
package com.evmenex.sg.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Process;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.evmenex.api.utils.ImagePipelineConfigUtils;
import com.evmenex.sg.utils.ActivityUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zhy.http.okhttp.utils.HeaderUtils;
import com.zhy.http.okhttp.utils.OkHttpUtils;
import com.zhy.http.okhttp.utils.ToastInternetUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SgApplicationLike extends DefaultApplicationLike{

    /**
     * Created in initNetwork and attached to the shared client, so cookies persist for the app's
     * lifetime.
     */
    private CookieJarImpl cookieJar;

    /**
     * Instantiated from the class-name string in SgTinkerApplication, so renaming or moving this
     * class means updating that string; all arguments go straight to DefaultApplicationLike.
     */
    public SgApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * The static context is set before initApplication, so anything initialized there can already
     * read SgApplicationContext.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化Application context
        SgApplicationContext.application = getApplication();
        //初始化全局上下文 Context
        SgApplicationContext.context = getApplication().getApplicationContext();
        //初始化各个组件
        initApplication(getApplication().getApplicationContext());
    }

    /**
     * 初始化Application
     *
     * @param context context
     */
    private void initApplication(Context context) {

        //初始化第三方图片加载框架 fresco
        Fresco.initialize(context, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(context));
        //初始化应用上下文Context
        StringResUtils.init(context);
        //初始化ShareSDK 分享
        ShareSDK.initSDK(context);
        //初始化activity堆栈管理util
        ActivityUtils.init(context);
        //初始化OKhttp
        initNetwork(context);
    }

    /**
     * 初始化网络部分 okhttp
     *
     * @param context context
     */
    private void initNetwork(Context context) {

        // Built from the context before the client, because the client builder takes this jar.
        cookieJar = new CookieJarImpl(context);
        //初始化okhttputils 以及拦截器
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("OkHttpUtils"))
                .cookieJar(cookieJar)
                .build());
        //版本号及渠道名传至server
        HeaderUtils.setVersion(SGUtils.getAppVersionName(context));
        // Reads UMENG_CHANNEL from the manifest meta-data; on NameNotFoundException the stack
        // trace is printed and startup continues without a channel header.
        try {
            HeaderUtils.setUmengChannelName(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //error msg
        ToastInternetUtil.init(context, Process.myTid(), new Handler());
    }
}
