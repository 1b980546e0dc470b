package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * The header's back button closes the order confirmation.
 */
final class OrderInsureBackListener implements SGHeader.LeftClickListener {
  private final OrderInsureActivity activity;

  public OrderInsureBackListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    activity.onBackClick();
  }
}
