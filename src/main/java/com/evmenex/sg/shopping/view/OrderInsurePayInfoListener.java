/*
 * On success, casts the payment info result to WXPayBean and passes it to the held
 * OrderInsureActivity's onPayInfoReceived; another result type throws ClassCastException.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.WXPayBean;

final class OrderInsurePayInfoListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderInsurePayInfoListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderInsureActivity) activity).onPayInfoReceived((WXPayBean) obj);
  }
}
