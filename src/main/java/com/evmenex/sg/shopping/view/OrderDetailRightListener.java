package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * The header's right button: cancel a new order or confirm receipt of a shipped one.
 */
final class OrderDetailRightListener implements SGHeader.RightClickListener {
  private final OrderDetailActivity activity;

  public OrderDetailRightListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void rightClick() {
    activity.onRightClick();
  }
}
