package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * A confirmed receipt reloads the detail.
 */
final class OrderDetailReceiveSuccessListener implements IRequestCompletedListener<Object> {
  private final OrderDetailActivity activity;

  public OrderDetailReceiveSuccessListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object response) {
    activity.onReceiveSuccess(response);
  }
}
