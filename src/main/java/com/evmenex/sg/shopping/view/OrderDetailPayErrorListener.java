package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * A failed pay request.
 */
final class OrderDetailPayErrorListener implements IRequestErrorListener {
  private final OrderDetailActivity activity;

  public OrderDetailPayErrorListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    activity.onPayError(baseBean);
  }
}
