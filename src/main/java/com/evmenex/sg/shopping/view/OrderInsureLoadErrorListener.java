package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * A failed confirmation request closes the page; placing and paying have their own listeners.
 */
final class OrderInsureLoadErrorListener implements IRequestErrorListener {
  private final OrderInsureActivity activity;

  public OrderInsureLoadErrorListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    activity.onLoadError(baseBean);
  }
}
