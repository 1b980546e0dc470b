/*
 * Hands a completed order-detail result, cast to OrderDetailBean, to the held
 * OrderDetailActivity's onDetailLoaded.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.OrderDetailBean;

final class OrderDetailLoadedListener implements IRequestCompletedListener {
  /**
   * Typed Object and cast at each callback, so a holder of another type fails with
   * ClassCastException only then.
   */
  private final Object activity;

  public OrderDetailLoadedListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderDetailActivity) activity).onDetailLoaded((OrderDetailBean) obj);
  }
}
