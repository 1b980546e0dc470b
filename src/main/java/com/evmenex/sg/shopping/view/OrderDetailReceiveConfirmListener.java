/*
 * IReceiveCallBack whose argument-free onReceive calls onReceiveConfirmed on the
 * OrderDetailActivity passed in.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.shopping.bl.IReceiveCallBack;

final class OrderDetailReceiveConfirmListener implements IReceiveCallBack {
  private final Object activity;

  public OrderDetailReceiveConfirmListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive() {
    ((OrderDetailActivity) activity).onReceiveConfirmed();
  }
}
