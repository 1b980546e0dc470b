/*
 * Routes a failed cancel request's BaseBean to the static OrderDetailActivity.onCancelFailure, so
 * no activity reference is kept here.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderDetailCancelErrorListener implements IRequestErrorListener {
  public OrderDetailCancelErrorListener() {
  }

  @Override
  public final void onError(BaseBean baseBean) {
    OrderDetailActivity.onCancelFailure(baseBean);
  }
}
