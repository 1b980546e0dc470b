package com.evmenex.sg.shopping.view;

/**
 * Brings Alipay's result back to the main thread.
 */
final class OrderInsureAlipayResultRunnable implements Runnable {
  private final OrderInsureActivity activity;
  private final String message;

  public OrderInsureAlipayResultRunnable(OrderInsureActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    activity.onAlipayFinished(message);
  }
}
