package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Stateless; the error bean reaches the static handler unchanged, including when null.
 */
final class OrderItemVHError8 implements IRequestErrorListener {
    public OrderItemVHError8() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        OrderItemVH._lambda$_com_evmenex_sg_shopping_viewholder_OrderItemVH_lambda$8(baseBean);
    }
}
