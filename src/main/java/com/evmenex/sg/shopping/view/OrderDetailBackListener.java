package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * The header's back button closes the order detail.
 */
final class OrderDetailBackListener implements SGHeader.LeftClickListener {
  private final OrderDetailActivity activity;

  public OrderDetailBackListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    activity.onBackClick();
  }
}
