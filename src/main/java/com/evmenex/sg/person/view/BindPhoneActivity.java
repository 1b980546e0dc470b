/*
 * Binds a phone number to an account and signs the user in with it. The screen is launched either
 * from the login screen with a third-party openId and platform, or with no extras, in which case
 * both fields become null. Asking for a code starts a 60-second resend countdown at once, and that
 * countdown is cancelled if the request fails. Typing a code enables the bind button. A successful
 * bind stores the returned token, userId and nickname, refreshes the environment, posts the login
 * events and closes the screen.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.LoginEvent;
import com.evmenex.sg.login.bl.FinishLoginEvent;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.UserProfileBean;
import com.evmenex.sg.utils.RegardsUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机顺便登录
 */
public class BindPhoneActivity extends BaseActivity {

    private SGHeader mHeaderView;
    private EditText mPhoneET, mCodeET;
    private ImageView mClearIV;
    private CheckedTextView mGetCodeTV;
    private TextView mBindTV;

    /**
     * These defaults are overwritten in initView by getStringExtra, which yields null when an
     * extra was not put.
     */
    private String openId = "", platform = "";

    /**
     * Countdown for the resend button. It stays null until the first code request, which is why
     * onGetCodeError checks it before cancelling.
     */
    private CountDownTimer mCdTimer;

    public static void newActivity(LoginActivity loginActivity, String openId, String platform) {
        Intent intent = new Intent(loginActivity, BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("platform", platform);
        loginActivity.startActivity(intent);
    }

    public static void newActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mPhoneET = (EditText) findViewById(R.id.mPhoneET);
        mClearIV = (ImageView) findViewById(R.id.mClearIV);
        mCodeET = (EditText) findViewById(R.id.mCodeET);
        mGetCodeTV = (CheckedTextView) findViewById(R.id.mGetCodeTV);
        mBindTV = (TextView) findViewById(R.id.mBindTV);

        openId = getIntent().getStringExtra("openId");
        platform = getIntent().getStringExtra("platform");
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new BindPhoneHeaderBackListener(this));

        mClearIV.setOnClickListener(new BindPhoneClearClickListener(this));

        mGetCodeTV.setOnClickListener(new BindPhoneGetCodeClickListener(this));

        mBindTV.setOnClickListener(new BindPhoneBindClickListener(this));


        // The bind button is enabled only while the code field holds text. The phone field is not
        // watched, so onBindClick checks both fields itself.
        mCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mBindTV.setEnabled(false);
                } else {
                    mBindTV.setEnabled(true);
                }
            }
        });
    }

    void onClearClick(View view) {
            mPhoneET.setText("");
    }

    /**
     * A phone number that fails RegardsUtils.phoneRegard only produces a toast and leaves the
     * button usable. Otherwise the checked state is cleared and the button is disabled before the
     * request. A disabled view receives no clicks, so repeated taps cannot start a second
     * countdown until onFinish or onGetCodeError enables the button again.
     */
    void onGetCodeClick(View view) {
            if (!RegardsUtils.phoneRegard(mPhoneET.getText().toString())) {
                ToastUtils.info(this, R.string.toast_phone_error);
                return;
            }

            if (mGetCodeTV.isChecked()) {
                mGetCodeTV.setChecked(false);
            }
            mGetCodeTV.setEnabled(false);
            getCode();
    }

    /**
     * Only requires both trimmed fields to be non-empty. The phone format is not checked again
     * here, and bindPhone sends the untrimmed texts.
     */
    void onBindClick(View view) {
            if (!TextUtils.isEmpty(mPhoneET.getText().toString().trim())
                    && !TextUtils.isEmpty(mCodeET.getText().toString().trim())) {
                bindPhone();
            }
    }

    @Override
    protected void getData() {

    }

    private void getCode() {

        NetworkUtils.phoneBindGetCode(
                mPhoneET.getText().toString(),
                openId,
                platform,
                new CodeSendNoopCallback(),
                new GetCodeErrorCallback(this));

        // Runs for 60,000 ms with a 1,000 ms tick. Integer division turns a remaining 59,500 ms
        // into 59 on the label. The countdown starts right after the request is issued, without
        // waiting for it to succeed.
        mCdTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long timeRemaining) {
                mGetCodeTV.setText(StringResUtils.getPhoneCodeTimer(String.valueOf(timeRemaining / 1000)));
            }

            @Override
            public void onFinish() {
                mGetCodeTV.setEnabled(true);
                mGetCodeTV.setText(R.string.resend_code);
            }
        }.start();
    }

    static void onCodeSent(Boolean sent) {

    }

    /**
     * Stops the countdown early and restores the resend label so the user can ask again at once.
     */
    void onGetCodeError(BaseBean baseBean) {
                    if (mCdTimer != null) {
                        mCdTimer.cancel();
                        mGetCodeTV.setEnabled(true);
                        mGetCodeTV.setText(R.string.resend_code);
                    }
    }

    /**
     * Sends the phone, the code, and the openId and platform from the launch intent; both of these
     * are null when the plain launcher was used.
     */
    private void bindPhone() {

        NetworkUtils.phoneBind(
                mPhoneET.getText().toString(),
                mCodeET.getText().toString(),
                openId,
                platform,
                new BindPhoneSuccessCallback(this),
                new BindPhoneNoopErrorCallback()
        );
    }

    /**
     * Each field is set on mEnv and then saved under its own key by updateEntry. isDealer is set
     * to false rather than read from the profile.
     */
    void onBindSuccess(UserProfileBean userProfileBean) {
                    //登录成功
                    mEnv.token = userProfileBean.token;
                    mEnv.updateEntry("token", this);
                    mEnv.userId = userProfileBean.userId;
                    mEnv.updateEntry("userId", this);

                    mEnv.nickName = userProfileBean.nickname;
                    mEnv.updateEntry("nickName", this);
                    mEnv.isDealer = false;
                    mEnv.updateEntry("isDealer", this);

                    // Refreshes the environment and posts LoginEvent and FinishLoginEvent only
                    // after all entries are stored, then closes.
                    mEnv.refresh(this);
                    EventBus.getDefault().post(new LoginEvent());
                    EventBus.getDefault().post(new FinishLoginEvent());
                    finish();
    }

    static void onBindError(BaseBean baseBean) {

    }
}
