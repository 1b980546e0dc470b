/*
 * Sends a failed request's BaseBean to the static OrderDetailActivity.onInsureFailure, holding no
 * activity reference of its own.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderDetailReceiveErrorListener implements IRequestErrorListener {
  public OrderDetailReceiveErrorListener() {
  }

  @Override
  public final void onError(BaseBean baseBean) {
    OrderDetailActivity.onInsureFailure(baseBean);
  }
}
