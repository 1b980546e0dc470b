package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Stateless; a cancelled order makes the list reload.
 */
final class OrderItemCancelSuccessCallback implements IRequestCompletedListener<Object> {
    public OrderItemCancelSuccessCallback() {
    }

    @Override
    public final void onSuccess(Object response) {
        OrderItemVH.onCancelSuccess(response);
    }
}
