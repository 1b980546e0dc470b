package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * A failed pay request.
 */
final class OrderInsurePayErrorListener implements IRequestErrorListener {
  private final OrderInsureActivity activity;

  public OrderInsurePayErrorListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    activity.onPayRequestError(baseBean);
  }
}
