package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Routes list request failures to OrderListFragment, not to the hosting activity.
 */
final class OrderListErrorListener implements IRequestErrorListener {
  private final boolean refresh;
  private final OrderListFragment fragment;

  public OrderListErrorListener(boolean refresh, OrderListFragment fragment) {
    this.refresh = refresh;
    this.fragment = fragment;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    fragment.onOrderListError(refresh, baseBean);
  }
}
