/*
 * Request callback that passes its result, uncast, to onReceiveSuccess of the OrderDetailActivity
 * given at construction.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class OrderDetailReceiveSuccessListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderDetailReceiveSuccessListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderDetailActivity) activity).onReceiveSuccess(obj);
  }
}
