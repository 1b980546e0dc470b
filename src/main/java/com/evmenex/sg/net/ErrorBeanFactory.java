/*
 * Builds the BaseBean error objects that InternetBridge hands to requestError for locally detected
 * failures. Each response error pairs an ErrorCode constant with a message from StringResUtils.
 */
package com.evmenex.sg.net;

import com.evmenex.sg.utils.StringResUtils;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * 错误实体的工厂<br/>
 * 用于网络请求出错时调用<br/>
 */
public class ErrorBeanFactory {
    /**
     * Returns a bare BaseBean with no code or message set here.
     */
    public static BaseBean createNetErrorBean() {
        return new BaseBean();
    }

    public static BaseBean createResponseErrorBean() {
        BaseBean baseBean = new BaseBean();
        baseBean.setCode(ErrorCode.RESPONSE_FORMAT_ERROR_CODE);
        baseBean.setMsg(StringResUtils.getResponseFormatError());
        return baseBean;
    }

    public static BaseBean createResponseEmptyBean() {
        BaseBean baseBean = new BaseBean();
        baseBean.setCode(ErrorCode.RESPONSE_EMPTY_ERROR_CODE);
        baseBean.setMsg(StringResUtils.getResponseEmpty());
        return baseBean;
    }

    public static BaseBean createJsonErrorBean() {
        BaseBean baseBean = new BaseBean();
        baseBean.setCode(ErrorCode.RESPONSE_JSON_ERROR_CODE);
        baseBean.setMsg(StringResUtils.getResponseJsonError());
        return baseBean;
    }
}
