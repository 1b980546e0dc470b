package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * The header's back button closes the order list.
 */
final class OrderListBackListener implements SGHeader.LeftClickListener {
  private final OrderListActivity activity;

  public OrderListBackListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    activity.onBackClick();
  }
}
