package com.evmenex.sg.shopping.view;

/**
 * Brings Alipay's result back to the main thread.
 */
final class OrderDetailAlipayResultRunnable implements Runnable {
  private final OrderDetailActivity activity;
  private final String message;

  public OrderDetailAlipayResultRunnable(OrderDetailActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    activity.onAlipayResult(message);
  }
}
