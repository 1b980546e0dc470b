/*
 * Passes a failed payment request's BaseBean to the held OrderDetailActivity's onPayError; the
 * activity is stored as Object and cast on each error.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderDetailPayErrorListener implements IRequestErrorListener {
  private final Object activity;

  public OrderDetailPayErrorListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    ((OrderDetailActivity) activity).onPayError(baseBean);
  }
}
