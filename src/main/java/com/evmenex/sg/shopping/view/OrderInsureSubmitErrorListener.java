package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Placing the order failed.
 */
final class OrderInsureSubmitErrorListener implements IRequestErrorListener {
  private final OrderInsureActivity activity;

  public OrderInsureSubmitErrorListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    activity.onSubmitError(baseBean);
  }
}
