package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * A cancelled order reloads the detail.
 */
final class OrderDetailCancelledListener implements IRequestCompletedListener<Object> {
  private final OrderDetailActivity activity;

  public OrderDetailCancelledListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object response) {
    activity.onRefresh(response);
  }
}
