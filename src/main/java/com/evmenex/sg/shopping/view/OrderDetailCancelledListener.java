/*
 * Request callback that hands its result to onRefresh of the OrderDetailActivity passed in, uncast
 * and unchanged.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class OrderDetailCancelledListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderDetailCancelledListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderDetailActivity) activity).onRefresh(obj);
  }
}
