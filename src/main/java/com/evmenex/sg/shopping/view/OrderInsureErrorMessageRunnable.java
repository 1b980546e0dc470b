package com.evmenex.sg.shopping.view;

/**
 * Error text for OrderInsureActivity; the message must be a String or null.
 */
final class OrderInsureErrorMessageRunnable implements Runnable {
  private final Object activity;
  private final Object message;

  public OrderInsureErrorMessageRunnable(Object activity, Object message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    ((OrderInsureActivity) activity).onShowError((String) message);
  }
}
