/*
 * Receives WeChat's callback intent, lets the WeChat SDK parse it, and turns a pay response into a
 * PayResultEvent on the default EventBus. The activity shows nothing of its own: every path,
 * whether through onReq, onResp or an intent the SDK rejects, ends in finish(). The IWXAPI is made
 * once in onCreate and reused when a new intent arrives.
 */
package com.evmenex.sg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmenex.sg.shopping.bl.PayResultEvent;
import com.evmenex.sg.utils.SGDataConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the pay result to this activity; it posts a PayResultEvent and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before handleIntent, which uses it.
        api = WXAPIFactory.createWXAPI(this, SGDataConstants.WX_APP_ID);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because handleIntent reads getIntent(); without it the earlier intent would be
        // parsed again.
        setIntent(intent);
        handleIntent();
    }

    // An intent that is not from WeChat closes the screen at once
    private void handleIntent() {
        // When the SDK accepts the intent, it calls onReq or onResp on this activity.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat sends no requests to the pay screen
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but they still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result = PayResultEvent.PAY_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                result = PayResultEvent.PAY_CANCEL;
            } else {
                // Any code other than OK or user cancel counts as a failure.
                result = PayResultEvent.PAY_FAIL;
            }
            EventBus.getDefault().post(new PayResultEvent(result));
        }
        finish();
    }
}
