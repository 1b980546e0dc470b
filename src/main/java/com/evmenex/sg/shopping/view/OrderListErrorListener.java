/*
 * Reports a failed order-list request's BaseBean to the held OrderListFragment's onOrderListError,
 * along with the refresh flag.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderListErrorListener implements IRequestErrorListener {
  /**
   * Fixed at construction, so the fragment gets back exactly the flag this listener was built
   * with.
   */
  private final boolean refresh;
  private final Object fragment;

  public OrderListErrorListener(boolean refresh, Object fragment) {
    this.refresh = refresh;
    this.fragment = fragment;
  }

  @Override
  public final void onError(BaseBean baseBean) {
    ((OrderListFragment) fragment).onOrderListError(refresh, baseBean);
  }
}
