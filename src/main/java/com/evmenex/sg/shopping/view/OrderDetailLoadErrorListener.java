package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Captures no activity; onDetailFailure is static, so nothing is held between calls.
 */
final class OrderDetailLoadErrorListener implements IRequestErrorListener {
  public OrderDetailLoadErrorListener() {
  }

  @Override
  public final void onError(BaseBean baseBean) {
    OrderDetailActivity.onDetailFailure(baseBean);
  }
}
