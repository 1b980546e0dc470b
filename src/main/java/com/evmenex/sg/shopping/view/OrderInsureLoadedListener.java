package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;

/**
 * The order to confirm, as the server computed it.
 */
final class OrderInsureLoadedListener implements IRequestCompletedListener<OrderInsureResultBean.OrderInsureBean> {
  private final OrderInsureActivity activity;

  public OrderInsureLoadedListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(OrderInsureResultBean.OrderInsureBean bean) {
    activity.onInsureLoaded(bean);
  }
}
