package com.evmenex.sg.shopping.view;

/**
 * The message is cast to String when run; null passes, and other types throw.
 */
final class OrderDetailMessageRunnable implements Runnable {
  private final Object activity;
  private final Object message;

  public OrderDetailMessageRunnable(Object activity, Object message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    ((OrderDetailActivity) activity).onShowMessage((String) message);
  }
}
