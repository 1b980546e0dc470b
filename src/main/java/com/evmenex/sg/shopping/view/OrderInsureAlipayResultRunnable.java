/*
 * Delivers the stored message to OrderInsureActivity.onAlipayFinished when run; the message must
 * be a String or null, or run throws ClassCastException.
 */
package com.evmenex.sg.shopping.view;

final class OrderInsureAlipayResultRunnable implements Runnable {
  private final Object activity;
  private final Object message;

  public OrderInsureAlipayResultRunnable(Object activity, Object message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    ((OrderInsureActivity) activity).onAlipayFinished((String) message);
  }
}
