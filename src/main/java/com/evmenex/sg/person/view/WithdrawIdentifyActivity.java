/*
 * Verifies a code and then binds a Wechat account through ShareSDK for withdrawals. getData
 * requests a code and starts a 60 second countdown on the resend button. Confirm sends the typed
 * code, and after verification onCodeVerified asks ShareSDK for the user's info, with this
 * activity as the PlatformActionListener. onComplete then sends the user id, user name and stored
 * code to the bind request. A successful bind returns RESULT_OK with "userName" to the caller.
 * mView is shown while this chain runs and hidden on each of its end paths.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.WithdrawAccountBean;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.HashMap;

public class WithdrawIdentifyActivity extends BaseActivity implements PlatformActionListener {
    private View mView;
    private SGHeader mHeaderView;
    private TextView mTipTV;
    private EditText mCodeET;
    private TextView mGetCodeTV;
    private TextView mSureTV;

    private Platform wechat;

    /**
     * Kept from onSureClick so onComplete can send the same code with the bind request.
     */
    private String code;

    /**
     * Casts the context to BaseActivity, so callers must be one or a ClassCastException is thrown.
     */
    public static void newActivity(Context context, String phone) {
        Intent intent = new Intent(context, WithdrawIdentifyActivity.class);
        intent.putExtra("phone", phone);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.REQUEST_TO_BIND_WITHDRAW);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_identify);
        mView = findViewById(R.id.mView);
        mHeaderView = findViewById(R.id.mHeaderView);
        mTipTV = findViewById(R.id.mTipTV);
        mCodeET = findViewById(R.id.mCodeET);
        mGetCodeTV = findViewById(R.id.mGetCodeTV);
        mSureTV = findViewById(R.id.mSureTV);

        wechat = ShareSDK.getPlatform(this, Wechat.NAME);
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new WithdrawIdentifyHeaderBackListener(this));
        mGetCodeTV.setOnClickListener(new WithdrawIdentifyGetCodeClickListener(this));
        mSureTV.setOnClickListener(new WithdrawIdentifySureClickListener(this));
    }

    @Override
    protected void getData() {
        // The button is disabled before each getCode call, so no second countdown can be started
        // from it while one is running.
        mGetCodeTV.setEnabled(false);
        getCode();
    }

    /**
     * Requests a code with no callbacks, then counts down 60000 ms in 1000 ms ticks. Integer
     * division gives whole seconds, so 59500 ms left shows 59. onFinish re-enables the button for
     * another request.
     */
    private void getCode() {
        NetworkUtils.withdrawCode();
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTV.setText(StringResUtils.getPhoneCodeTimer(String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mGetCodeTV.setEnabled(true);
                mGetCodeTV.setText(R.string.resend_code);
            }
        };
        timer.start();
    }

    void finishPage() {
        finish();
    }

    void onGetCodeClick(View view) {
        mGetCodeTV.setEnabled(false);
        getCode();
    }

    /**
     * An empty code does nothing. Otherwise mView stays visible until a callback or the ShareSDK
     * listener hides it.
     */
    void onSureClick(View view) {
        code = mCodeET.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            mView.setVisibility(View.VISIBLE);
            NetworkUtils.withdrawCode(code, new WithdrawIdentifySuccessCallback(this), new WithdrawIdentifyCodeErrorCallback(this));
        }
    }

    /**
     * The Boolean is not inspected. Any stored Wechat authorization is removed first, and
     * showUser(null) then reports back through onComplete, onError or onCancel on this activity.
     */
    void onCodeVerified(Boolean verified) {
        // 拉起微信
        if (wechat.isValid()) {
            wechat.removeAccount();
        }
        wechat.setPlatformActionListener(this);
        wechat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action leads to the bind request, using the id and name stored in
        // PlatformDb. Any other action just hides mView.
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();
            NetworkUtils.withdrawBindWx(platDB.getUserId(), platDB.getUserName(), code, new WithdrawIdentifySuccessCallbackWithPlatform(this, platDB), new WithdrawIdentifyBindErrorCallback(this));
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * The returned account bean is not read. Only the ShareSDK user name goes back to
     * WithdrawActivity.
     */
    void onBindSuccess(PlatformDb platDB, WithdrawAccountBean account) {
        mView.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("userName", platDB.getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }

    void onBindError(BaseBean baseBean) {
        mView.setVisibility(View.GONE);
    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        mView.setVisibility(View.GONE);
        // The toast appears only for the user-info action, with a separate message when the
        // platform is Wechat. Every error then finishes the screen without setting a result, so
        // the caller receives Android's default RESULT_CANCELED.
        if (i == Platform.ACTION_USER_INFOR) {
            if ("Wechat".equals(platform.getName())) {
                ToastUtils.toast(R.string.toast_auth_wx_install_error);
            } else {
                ToastUtils.toast(R.string.toast_auth_fail);
            }
        }

        throwable.printStackTrace();
        finish();
    }

    /**
     * Cancelling keeps the screen open so the user can confirm again.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        mView.setVisibility(View.GONE);
    }
}
