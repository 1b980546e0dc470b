package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Handles general request errors; submit and cancel failures have their own listeners.
 */
final class OrderInsureErrorListener implements IRequestErrorListener {
  private final Object activity;

  public OrderInsureErrorListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    ((OrderInsureActivity) activity).onError(baseBean);
  }
}
