/*
 * Passes a failed payment request's BaseBean to the held OrderInsureActivity's onPayRequestError;
 * the activity is stored as Object and cast on each error.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderInsurePayErrorListener implements IRequestErrorListener {
  private final Object activity;

  public OrderInsurePayErrorListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    ((OrderInsureActivity) activity).onPayRequestError(baseBean);
  }
}
