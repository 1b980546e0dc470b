/*
 * Holds one app-wide Context and uses it to open the login or phone-binding screen, or to try a
 * login with the stored token first. init must run before startLoginActivity; autoLoginActivity
 * and bindPhoneActivity return quietly when no context is stored.
 */
package com.evmenex.sg.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.view.BindPhoneActivity;
import com.evmenex.sg.utils.SPUtils.Env;
import com.zhy.http.okhttp.bean.BaseBean;

public class ActivityUtils {

    /**
     * Set once by init and read by every method below.
     */
    private static Context mContext;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Only the first non-null context is kept and later calls are ignored; a null argument
        // throws only while nothing is stored yet.
        if (mContext == null) {
            if (context == null) {
                throw new NullPointerException("context is null");
            }
            mContext = context;
        }
    }

    /**
     * 跳到登录页面
     */
    public static void startLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Android requires this flag when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 自动登录
     */
    public static void autoLoginActivity() {
        if (mContext == null) {
            return;
        }
        Env env = Env.createEnv(mContext);
        String token = env.token;
        // A missing or empty token opens the login page directly, with no network request.
        if (TextUtils.isEmpty(token)) {
            startLoginActivity();
        } else {
            NetworkUtils.loginToken(token, SGUtils.getPhoneVersion(), SGUtils.getAppVersionName(mContext),null, new ActivityAutoLoginErrorListener());
        }
    }

    /**
     * Clears the saved user data, then opens the login page.
     */
    static void onTokenLoginError(BaseBean baseBean) {
                // token 登录失败：清除用户信息并重新登录
                Env.createEnv(mContext).clearUserInfo(mContext);
                startLoginActivity();
    }

    /**
     * 绑定手机号
     */
    public static void bindPhoneActivity(){
        if (mContext == null) {
            return;
        }
        BindPhoneActivity.newActivity(mContext);

    }
}
