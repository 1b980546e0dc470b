/*
 * Runs a login screen that signs the user in either with a phone number and an SMS code or through
 * QQ, WeChat or Sina Weibo via ShareSDK. Network calls are given listener objects that hold this
 * activity, and the package-private on… methods react to their outcomes. The phone path goes: send
 * code, start a 60-second countdown on the send button, log in, load user info, then persist the
 * session in mEnv. The third-party path goes: authorize and fetch the platform profile, log in on
 * the server with that identity, load user info, then persist the session. A full-screen overlay
 * view covers the screen while third-party authorization is running.
 */
package com.evmenex.sg.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.LoginEvent;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.login.bl.FinishLoginEvent;
import com.evmenex.sg.net.ErrorCode;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.ThirdAccountBean;
import com.evmenex.sg.person.bean.UserInfoBean;
import com.evmenex.sg.person.bean.UserProfileBean;
import com.evmenex.sg.person.view.BindPhoneActivity;
import com.evmenex.sg.utils.SGDataConstants;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {


    private ImageView mLoginCloseIV;
    private LinearLayout mLoginQQLL;
    private LinearLayout mLoginWeChatLL;
    private LinearLayout mLoginSinaLL;
    private TextView mLoginZoneCodeTV;
    private EditText mLoginPhoneET;
    private ImageView mLoginClearPhoneIV;
    private EditText mLoginCodeET;
    private TextView mLoginSendTV;
    private TextView mLoginBtnTV;
    private TextView mLoginAgreementTV;
    /**
     * Overlay shown when a third-party button is clicked. It is hidden on authorization error or
     * cancel, on a server login failure, after the third-party profile loads, and by the resume
     * check when no third-party result has arrived.
     */
    private View mView;
    /**
     * Seconds left on the resend countdown. It is reset to 60 each time the countdown starts and
     * decremented once per timer tick on the Timer's background thread.
     */
    private int mRecLen = 60;//倒计时60s
    /**
     * Set only in onComplete and never cleared, so once any third-party profile arrives,
     * hideOverlayUnlessFromThird stops hiding the overlay for the rest of this activity's life.
     */
    private boolean isFromThird = false;//是否从第三方回调（防止open之后直接关闭）

    private static final int STATUS_SEND_CODE = 100;//发送验证码状态
    private static final int STATUS_WAIT_CODE = 101;//等待重新发送验证码状态
    private static final int STATUS_RESEND_CODE = 102;//重新发送验证码状态
    /**
     * SEND is the start state, WAIT blocks onSendCodeClick while the countdown runs, and RESEND is
     * entered when the countdown reaches zero; no shown path returns the state to SEND.
     */
    private int mCodeStatus = STATUS_SEND_CODE;
    /**
     * Holds the running countdown. It is null before the first code is sent and after the
     * countdown finishes, and it is cancelled in onDestroy.
     */
    private Timer timer;
    private long qqClickTime = 0;
    private long wxClickTime = 0;
    private long sinaClickTime = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before the findViewById lookups below, or they would return
        // null.
        setContentView(R.layout.activity_login);

        mView = findViewById(R.id.mView);
        mLoginCloseIV = (ImageView) findViewById(R.id.mLoginCloseIV);
        mLoginQQLL = (LinearLayout) findViewById(R.id.mLoginQQLL);
        mLoginWeChatLL = (LinearLayout) findViewById(R.id.mLoginWeChatLL);
        mLoginSinaLL = (LinearLayout) findViewById(R.id.mLoginSinaLL);
        mLoginZoneCodeTV = (TextView) findViewById(R.id.mLoginZoneCodeTV);
        mLoginPhoneET = (EditText) findViewById(R.id.mLoginPhoneET);
        mLoginClearPhoneIV = (ImageView) findViewById(R.id.mLoginClearPhoneIV);
        mLoginCodeET = (EditText) findViewById(R.id.mLoginCodeET);
        mLoginSendTV = (TextView) findViewById(R.id.mLoginSendTV);
        mLoginBtnTV = (TextView) findViewById(R.id.mLoginBtnTV);
        mLoginAgreementTV = (TextView) findViewById(R.id.mLoginAgreementTV);

        // Paired with the unregister call in onDestroy, so onFinishLoginEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void bindEvent() {
        // Each listener object is given this activity so its click can reach the matching on…Click
        // method.
        mLoginCloseIV.setOnClickListener(new LoginCloseClickListener(this));
        mView.setOnClickListener(new LoginOverlayClickListener());
        mLoginQQLL.setOnClickListener(new LoginQqClickListener(this));
        mLoginWeChatLL.setOnClickListener(new LoginWechatClickListener(this));
        mLoginSinaLL.setOnClickListener(new LoginSinaClickListener(this));
        mLoginClearPhoneIV.setOnClickListener(new LoginClearPhoneClickListener(this));
        mLoginSendTV.setOnClickListener(new LoginSendCodeClickListener(this));
        mLoginBtnTV.setOnClickListener(new LoginButtonClickListener(this));
        //注册验证码的输入框的输入改变的监听
        mLoginCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached only to the code field, so the login button's enabled
                // state is re-evaluated only when the code text changes. For example, a code of "
                // " trims to empty, which keeps the button disabled.
                String codeStr = mLoginCodeET.getText().toString().trim();
                String phoneStr = mLoginPhoneET.getText().toString().trim();
                if (!TextUtils.isEmpty(codeStr) && !TextUtils.isEmpty(phoneStr)) {
                    mLoginBtnTV.setEnabled(true);
                } else {
                    mLoginBtnTV.setEnabled(false);
                }
            }
        });

        // Styles the agreement text and attaches its click listener once the other listeners are
        // bound.
        setAgreement();
    }

    static void onOverlayClick(View view) {
    }


    /**
     * 关闭按钮点击时
     *
     * @param v
     */
    void onCloseClick(View v) {
        finish();
    }


    /**
     * 点击qq登录
     *
     * @param v
     */
    void onQqClick(View v) {
        // Cover the screen before starting authorization so the form cannot be used while the
        // platform login is in progress.
        mView.setVisibility(View.VISIBLE);
        authorize(ShareSDK.getPlatform(QQ.NAME));
    }

    /**
     * 点击微信登录
     */
    void onWechatClick(View v) {
        mView.setVisibility(View.VISIBLE);
        authorize(ShareSDK.getPlatform(Wechat.NAME));
    }

    /**
     * 新浪登录
     *
     * @param v
     */
    void onSinaClick(View v) {
        mView.setVisibility(View.VISIBLE);
        authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
    }

    /**
     * 清空手机输入框
     *
     * @param v
     */
    void onClearPhoneClick(View v) {
        // Because the text watcher sits on the code field, clearing the phone number here does not
        // disable the login button; onLoginClick rechecks both fields instead.
        mLoginPhoneET.setText("");
    }


    /**
     * 获取验证码
     *
     * @param v
     */
    void onSendCodeClick(View v) {
        String phoneStr = mLoginPhoneET.getText().toString().trim();
        // An empty phone number sends nothing.
        if (TextUtils.isEmpty(phoneStr)) return;
        // While the countdown runs, clicks are ignored. RESEND is allowed through, so a code can
        // be requested again after it reaches zero.
        if (mCodeStatus == STATUS_WAIT_CODE) return;
        sendCode(phoneStr);
    }

    /**
     * 登录按钮
     *
     * @param v
     */

    void onLoginClick(View v) {
        String phoneStr = mLoginPhoneET.getText().toString().trim();
        String codeStr = mLoginCodeET.getText().toString().trim();
        // Both the phone number and the code must be non-empty after trimming, or the request is
        // not sent.
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(codeStr)) return;

        loginWithPhone(phoneStr, codeStr);
    }

    /**
     * 协议点击跳转
     *
     * @param v
     */
    void onDealClick(View v) {
        WebViewActivity.newActivity(this, UrlConstants.SG_DEAL);
    }

    // ====== 授权 ======

    /**
     * 授权第三方平台
     */
    private void authorize(Platform plat) {

        // Drops any stored authorization so each login goes through the platform's authorization
        // again.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式

        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action continues the login; any other completed action leaves the
        // overlay visible.
        if (action == Platform.ACTION_USER_INFOR) {
            isFromThird = true;
            loginWithThird(plat);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        //取消授权加载view的显示
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        //取消授权加载view的显示
        mView.setVisibility(View.GONE);
    }

    // ===== 网络请求 =======

    /**
     * 三方登录
     *
     * @param plat
     */
    private void loginWithThird(Platform plat) {
        ThirdAccountBean thirdAccountBean;
        PlatformDb db = plat.getDb();
        String platName = plat.getName();
        // For WeChat, the unionid is preferred as the account id, and the code falls back to the
        // plain user id when the unionid is missing or empty.
        if (platName.equals(Wechat.NAME)) {
            String uuid = db.get("unionid");//获取unionid
            if (TextUtils.isEmpty(uuid)) {
                uuid = db.getUserId();
            }
            thirdAccountBean = new ThirdAccountBean(uuid, db.getUserName(), db.getPlatformNname(), db.getUserIcon());
        } else {
            thirdAccountBean = new ThirdAccountBean(db.getUserId(), db.getUserName(), db.getPlatformNname(), db.getUserIcon());
        }

        // Sends the platform identity along with the device and app versions. The error listener
        // keeps the account bean so a failure can continue to phone binding.
        NetworkUtils.loginThird(thirdAccountBean.openId, thirdAccountBean.nickname, thirdAccountBean.headpic, thirdAccountBean.platformName, SGUtils.getPhoneVersion(), SGUtils.getAppVersionName(this),
                new LoginThirdProfileLoadedListener(this),
                new LoginThirdErrorListener(this, thirdAccountBean)
        );
    }

    /**
     * 发送验证码
     *
     * @param phoneStr
     */
    private void sendCode(String phoneStr) {
        // Requests an SMS code for the number; the send button changes state only through
        // onSendCodeSuccess.
        NetworkUtils.loginCode(phoneStr,
                new LoginCodeSentListener(this),
                new LoginCodeErrorListener());
    }

    static void onSendCodeError(BaseBean data) {
    }

    /**
     * 手机号登录
     *
     * @param phoneStr
     * @param codeStr
     */
    private void loginWithPhone(String phoneStr, String codeStr) {
        // Sends the phone number, code and device/app versions. A success leads to
        // onProfileLoaded, which then loads user info.
        NetworkUtils.loginPhone(phoneStr, codeStr, SGUtils.getPhoneVersion(), SGUtils.getAppVersionName(this),
                new LoginProfileLoadedListener(this),
                new LoginPhoneErrorListener());
    }

    static void onPhoneLoginError(BaseBean data) {
    }


    /**
     * 启动方法
     */
    public static void newActivity(Context context) {
        // The activity is started without requesting a result, so the RESULT_OK set on success
        // reaches only callers that start it for a result.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 协议个人代码设置
     */
    private void setAgreement() {
        // The agreement span's text size is 12sp converted to pixels for TextAppearanceSpan.
        int spToPx = DimenTool.spToPx(mContext, 12);
        String string = getResources().getString(R.string.login_agree_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Fully opaque red, since the alpha byte is FF, for the agreement link part.
        ColorStateList red = ColorStateList.valueOf(0xFFF93537);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, spToPx, red, null);
        // Styles everything from index 11 to the end, so the string resource must be at least 11
        // characters long or setSpan throws. With EXCLUSIVE_INCLUSIVE, text appended at the end
        // would also take this style.
        spannableStringBuilder.setSpan(textAppearanceSpan, 11, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mLoginAgreementTV.setText(spannableStringBuilder);

        mLoginAgreementTV.setOnClickListener(new LoginAgreementClickListener(this));

    }

    // ======= 倒计时 =======

    /**
     * 倒计时
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The current value is shown before the zero check, so at 0 the label briefly
                    // reads the timer text for 0 before changeSendBtnStatus replaces it with the
                    // resend text.
                    mLoginSendTV.setText(StringResUtils.getPhoneCodeTimer(String.valueOf(mRecLen)));
                    if (mRecLen <= 0) {
                        // Stops further ticks and clears the field so the next countdown creates a
                        // fresh Timer.
                        timer.cancel();
                        timer = null;
                        mCodeStatus = STATUS_RESEND_CODE;
                        changeSendBtnStatus();
                    }
                    break;
            }
        }
    };

    /**
     * 修改发送状态
     */
    private void changeSendBtnStatus() {
        // WAIT starts a countdown, with the first tick after 1000 ms and then one tick every 1000
        // ms. Starting from 60, mRecLen reaches 0 on the 60th tick, about 60 seconds later.
        if (mCodeStatus == STATUS_WAIT_CODE) {
            mLoginSendTV.setBackgroundColor(Color.WHITE);
            mLoginSendTV.setTextColor(getResources().getColor(R.color.font_title_sub));
            mRecLen = 60;
            //显示倒计时并且禁止点击
            mLoginSendTV.setText(StringResUtils.getPhoneCodeTimer(String.valueOf(mRecLen)));
            // A second send before the first reply would otherwise leave the first timer running.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The decrement happens on the timer thread before the message is posted, so
                    // the handler shows the already-reduced value; for example, the first tick
                    // shows 59.
                    mRecLen--;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }, 1000, 1000);
        } else if (mCodeStatus == STATUS_RESEND_CODE) {
            // RESEND only restyles the button and shows the resend text; because the state is no
            // longer WAIT, the next click sends again.
            mLoginSendTV.setBackgroundColor(Color.WHITE);
            mLoginSendTV.setTextColor(getResources().getColor(R.color.font_light));
            mLoginSendTV.setText(getResources().getString(R.string.resend_code));
        }
    }

    // ===== 异步回调处理 ======

    /**
     * 第三方登录失败结果处理
     *
     * @param data
     */
    void onThirdLoginResult(ThirdAccountBean thirdAccountBean, BaseBean data) {
        // Only the unbound-phone error opens the phone-binding screen with this platform identity;
        // every failure hides the overlay.
        if (data.getCode() == ErrorCode.UNBIND_PHONE) {//如果没有就去绑定手机号
            BindPhoneActivity.newActivity(this, thirdAccountBean.openId, thirdAccountBean.platformName);
        }
        mView.setVisibility(View.GONE);
    }

    /**
     * 发送验证码结果处理
     */
    void onSendCodeSuccess(BaseBean data) {
        //修改发送验证码的状体
        mCodeStatus = STATUS_WAIT_CODE;
        // mCodeStatus must be set to WAIT first, because changeSendBtnStatus picks its branch from
        // that field.
        changeSendBtnStatus();
    }

    /**
     * 手机号登录成功
     *
     * @param profile UserProfileBean
     */
    void onPhoneLoginSuccess(UserProfileBean profile, UserInfoBean data) {
        // 更新token
        mEnv.token = profile.token;
        // Each field is assigned and then persisted through updateEntry. refresh and the
        // LoginEvent come only after all five entries are written.
        mEnv.updateEntry("token", this);
        // 更新用户信息
        mEnv.userId = data.userVO.userId;
        mEnv.updateEntry("userId", this);
        mEnv.nickName = data.userVO.nickname;
        mEnv.updateEntry("nickName", this);

        // A dealer value matching neither constant leaves isDealer unchanged, but that value is
        // still persisted below.
        if (data.userVO.dealer == SGDataConstants.TYPE_DEALER_N) {//0不是经销商，1是经销商
            mEnv.isDealer = false;
        } else if (data.userVO.dealer == SGDataConstants.TYPE_DEALER_Y) {
            mEnv.isDealer = true;
        }
        mEnv.updateEntry("isDealer", this);

        // 更新登录状态
        mEnv.isFromLogin = true;
        mEnv.updateEntry("isFromLogin", this);

        mEnv.refresh(this);

        EventBus.getDefault().post(new LoginEvent());

        // The result is set before finish so a caller waiting for a result sees RESULT_OK; closing
        // through onCloseClick leaves the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 三方登录成功回调
     *
     * @param profile
     **/
    void onThirdProfileLoaded(UserProfileBean profile) {
        // The overlay is hidden as soon as the user-info request is issued, not when it returns;
        // the profile travels in the listener to onThirdLoginSuccess.
        NetworkUtils.getUserInfo(new LoginThirdUserInfoLoadedListener(this, profile),
                new LoginThirdUserInfoErrorListener(this));
        mView.setVisibility(View.GONE);

    }

    void onThirdUserInfoError(BaseBean data) {
        // A failure to load user info closes the screen without writing anything to mEnv, even
        // though the server login succeeded.
        finish();
    }

    /**
     * 手机号登录成功回调
     *
     * @param profile {@link UserProfileBean}
     */
    void onProfileLoaded(UserProfileBean profile) {
        // The profile with its token is carried by the listener until user info arrives, because
        // the session is saved only when both are available.
        NetworkUtils.getUserInfo(new LoginUserInfoLoadedListener(this, profile),
                new LoginUserInfoErrorListener(this));
    }

    void onUserInfoError(BaseBean data) {
        // As with the third-party path, a user-info failure finishes the activity with no session
        // saved.
        finish();
    }

    /**
     * 三方登录获取用户信息后回调
     */
    void onThirdLoginSuccess(UserProfileBean profile, UserInfoBean data) {
        // 更新token
        mEnv.token = profile.token;
        mEnv.updateEntry("token", this);
        // 更新用户信息
        mEnv.userId = data.userVO.userId;
        mEnv.updateEntry("userId", this);
        mEnv.nickName = data.userVO.nickname;
        mEnv.updateEntry("nickName", this);
        if (data.userVO.dealer == SGDataConstants.TYPE_DEALER_N) {//0不是经销商，1是经销商
            mEnv.isDealer = false;
        } else if (data.userVO.dealer == SGDataConstants.TYPE_DEALER_Y) {
            mEnv.isDealer = true;
        }
        mEnv.updateEntry("isDealer", this);

        // 更新登录状态
        mEnv.isFromLogin = true;
        mEnv.updateEntry("isFromLogin", this);
        // 最后刷新环境
        mEnv.refresh(this);
        // 回调登陆成功
        EventBus.getDefault().post(new LoginEvent());
        setResult(RESULT_OK);
        mView.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a platform app with the overlay still shown schedules a check one second
        // later, giving the authorization callback time to arrive first.
        if (mView != null && mView.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new LoginOverlayCheckRunnable(this), 1000);
        }
    }

    void hideOverlayUnlessFromThird() {
                // Hides the overlay only if no third-party profile has come back, which covers the
                // case where the user left the platform app without completing or cancelling.
                if (!isFromThird) {
                    mView.setVisibility(View.GONE);
                }
    }

    /**
     * 接收：结束登录界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginEvent(FinishLoginEvent loginEvent) {
        // Lets other screens, such as phone binding, close this one; delivery happens on the main
        // thread.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so the timer thread stops posting ticks after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }

        EventBus.getDefault().unregister(this);//解除
    }
}
