/*
 * Casts the request result to WXPayBean and hands it to onPayInfoLoaded of the OrderDetailActivity
 * given at construction. A result of another type throws ClassCastException.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.WXPayBean;

final class OrderDetailPayInfoListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderDetailPayInfoListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderDetailActivity) activity).onPayInfoLoaded((WXPayBean) obj);
  }
}
