/*
 * Runnable that, when run, casts the captured message to String and passes it to the
 * OrderDetailActivity's onAlipayResult, on whichever thread runs it.
 */
package com.evmenex.sg.shopping.view;

final class OrderDetailAlipayResultRunnable implements Runnable {
  private final Object activity;
  private final Object message;

  public OrderDetailAlipayResultRunnable(Object activity, Object message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    ((OrderDetailActivity) activity).onAlipayResult((String) message);
  }
}
