package com.evmenex.sg.utils;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Has no state, so one instance can serve every request. Each error goes to a static handler in
 * ActivityUtils.
 */
final class ActivityErrorListener implements IRequestErrorListener {

    public ActivityErrorListener() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        ActivityUtils._lambda$_com_evmenex_sg_utils_ActivityUtils_lambda$1(baseBean);
    }
}
