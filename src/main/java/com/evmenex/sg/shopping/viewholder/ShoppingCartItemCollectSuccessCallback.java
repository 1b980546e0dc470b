package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * The reply to collecting a cart product from the long-press dialog.
 */
final class ShoppingCartItemCollectSuccessCallback implements IRequestCompletedListener<BaseBean> {
    public ShoppingCartItemCollectSuccessCallback() {
    }

    @Override
    public final void onSuccess(BaseBean baseBean) {
        ShoppingCartVH.onCollectSuccess(baseBean);
    }
}
