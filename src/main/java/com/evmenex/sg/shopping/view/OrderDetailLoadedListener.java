package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * The order's detail as the server has it.
 */
final class OrderDetailLoadedListener implements IRequestCompletedListener<OrderDetailBean> {
  private final OrderDetailActivity activity;

  public OrderDetailLoadedListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(OrderDetailBean bean) {
    activity.onDetailLoaded(bean);
  }
}
