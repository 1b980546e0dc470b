package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.WXPayBean;

/**
 * Same WXPayBean cast as the order-detail variant, but delivered to OrderInsureActivity.
 */
final class OrderInsureWxPayListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderInsureWxPayListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderInsureActivity) activity).onWxPayLoaded((WXPayBean) obj);
  }
}
