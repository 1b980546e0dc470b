package com.evmenex.sg.shopping.view;

import com.evmenex.sg.shopping.bl.IReceiveCallBack;

/**
 * The receive callback carries no data, and onReceive is called with no arguments.
 */
final class OrderDetailReceiveListener implements IReceiveCallBack {
  private final Object activity;

  public OrderDetailReceiveListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive() {
    ((OrderDetailActivity) activity).onReceive();
  }
}
