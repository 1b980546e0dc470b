package com.evmenex.sg.shopping.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The reload button of the error page.
 */
final class OrderListEmptyBtnListener implements BaseActivity.OnEmptyBtnClickListener {
  private final OrderListFragment fragment;

  public OrderListEmptyBtnListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    fragment.onEmptyBtnClick();
  }
}
