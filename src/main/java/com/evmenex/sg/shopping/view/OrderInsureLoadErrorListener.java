/*
 * Hands a failed load request's BaseBean to the held OrderInsureActivity's onLoadError; a holder
 * of another type fails with ClassCastException here.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderInsureLoadErrorListener implements IRequestErrorListener {
  private final Object activity;

  public OrderInsureLoadErrorListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    ((OrderInsureActivity) activity).onLoadError(baseBean);
  }
}
