/*
 * Splash screen: a saved token is checked with loginToken, and every callback ends in startMain;
 * with no token it calls startMain at once.
 */
package com.evmenex.sg.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.utils.SGUtils;

public class LoadingActivity extends BaseActivity {

    private ImageView mLoadIV;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loading);
        mLoadIV = (ImageView) findViewById(R.id.mLoadIV);
    }

    private void startMain() {
        // Posting on the content view runs the launch on the UI thread 2000 ms later; finish keeps
        // the splash off the back stack.
        findViewById(android.R.id.content).postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.newActivity(LoadingActivity.this);
                finish();
            }
        },2000);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void bindEvent() {

        if(!TextUtils.isEmpty(mEnv.token)){
            NetworkUtils.loginToken(mEnv.token, SGUtils.getPhoneVersion(), SGUtils.getAppVersionName(this),
                    bean -> startMain(),
                    bean -> {
                        // On the failure callback the saved user info is cleared first, so
                        // MainActivity starts without the rejected token.
                        getEnv().clearUserInfo(mContext);
                        startMain();
                    },
                    () -> startMain());
        }else {
            startMain();
        }

    }
}
