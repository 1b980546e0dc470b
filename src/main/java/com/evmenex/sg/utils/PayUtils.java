/*
 * Copies the server-issued fields of a payment bean into a WeChat SDK pay request and sends it
 * through an API object built from the app id.
 */
package com.evmenex.sg.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evmenex.sg.shopping.bean.WXPayBean;

public class PayUtils {

    /**
     * 微信支付
     *
     * @param context
     * @param wxPayBean
     * @return
     */
    public static boolean wxPay(Context context, WXPayBean wxPayBean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, SGDataConstants.WX_APP_ID);
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.appid;
        payReq.partnerId = wxPayBean.partnerid;
        payReq.prepayId = wxPayBean.prepayid;
        // This value is fixed here; it is not taken from the bean.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayBean.noncestr;
        payReq.timeStamp = wxPayBean.timestamp;
        payReq.sign = wxPayBean.sign;

        // true only means the request was dispatched, not that the payment succeeded.
        boolean isSuccess = iwxapi.sendReq(payReq);
        return isSuccess;
    }

}
