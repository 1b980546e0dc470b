package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import com.evmenex.sg.shopping.bean.OrderInfoBean;

import java.util.List;

/**
 * The orders the server placed, which are then paid.
 */
final class OrderInsureSubmittedListener implements IRequestCompletedListener<List<OrderInfoBean>> {
  private final OrderInsureActivity activity;

  public OrderInsureSubmittedListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(List<OrderInfoBean> orders) {
    activity.onOrdersSubmitted(orders);
  }
}
