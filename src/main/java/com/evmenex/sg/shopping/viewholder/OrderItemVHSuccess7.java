package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class OrderItemVHSuccess7 implements IRequestCompletedListener {
    private final int position;
    private final Object holder;

    /**
     * The position is copied at construction; if items shift before the request returns, it may no
     * longer match.
     */
    public OrderItemVHSuccess7(int i, Object orderItemVH) {
        this.position = i;
        this.holder = orderItemVH;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((OrderItemVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_OrderItemVH_lambda$7(this.position, obj);
    }
}
