package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class ShoppingCartVHAnonSuccess2 implements IRequestCompletedListener {
    public ShoppingCartVHAnonSuccess2() {
    }

    /**
     * A result that is not a BaseBean throws ClassCastException here; null passes the cast.
     */
    @Override
    public final void onSuccess(Object obj) {
        ShoppingCartVH._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$2((BaseBean) obj);
    }
}
