package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.WXPayBean;

/**
 * The pay request's reply, with what WeChat pay or Alipay needs.
 */
final class OrderInsurePayInfoListener implements IRequestCompletedListener<WXPayBean> {
  private final OrderInsureActivity activity;

  public OrderInsurePayInfoListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(WXPayBean bean) {
    activity.onPayInfoReceived(bean);
  }
}
