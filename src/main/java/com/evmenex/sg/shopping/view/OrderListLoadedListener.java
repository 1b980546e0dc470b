/*
 * Passes a successful order-list result, cast to a raw List, together with the refresh flag fixed
 * at construction, to the held OrderListFragment's onOrderListLoaded.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import java.util.List;

final class OrderListLoadedListener implements IRequestCompletedListener {
  private final boolean refresh;
  private final Object fragment;

  public OrderListLoadedListener(boolean refresh, Object fragment) {
    this.refresh = refresh;
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderListFragment) fragment).onOrderListLoaded(refresh, (List) obj);
  }
}
