package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * The header's back button closes the cart page.
 */
final class ShoppingCartBackListener implements SGHeader.LeftClickListener {
  private final ShoppingCartActivity activity;

  public ShoppingCartBackListener(ShoppingCartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    activity.onBackClick();
  }
}
