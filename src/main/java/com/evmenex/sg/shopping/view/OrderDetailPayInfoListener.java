package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.WXPayBean;

/**
 * The pay request's reply, with what WeChat pay or Alipay needs.
 */
final class OrderDetailPayInfoListener implements IRequestCompletedListener<WXPayBean> {
  private final OrderDetailActivity activity;

  public OrderDetailPayInfoListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(WXPayBean bean) {
    activity.onPayInfoLoaded(bean);
  }
}
