package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Passes the raw result to onResult uncast, leaving its type to OrderDetailActivity.
 */
final class OrderDetailResultListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderDetailResultListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderDetailActivity) activity).onResult(obj);
  }
}
