package com.evmenex.sg.shopping.view;

import com.evmenex.sg.shopping.bl.IReceiveCallBack;

/**
 * The confirm button of the receipt dialog.
 */
final class OrderDetailReceiveConfirmListener implements IReceiveCallBack {
  private final OrderDetailActivity activity;

  public OrderDetailReceiveConfirmListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive() {
    activity.onReceiveConfirmed();
  }
}
