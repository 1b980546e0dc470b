package com.evmenex.sg.shopping.view;

/**
 * Same as the message runnable, but routes the text to onShowError instead.
 */
final class OrderDetailErrorMessageRunnable implements Runnable {
  private final Object activity;
  private final Object message;

  public OrderDetailErrorMessageRunnable(Object activity, Object message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    ((OrderDetailActivity) activity).onShowError((String) message);
  }
}
