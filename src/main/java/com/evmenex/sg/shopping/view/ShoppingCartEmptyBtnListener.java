package com.evmenex.sg.shopping.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The button of the empty cart, which goes to the home tab.
 */
final class ShoppingCartEmptyBtnListener implements BaseActivity.OnEmptyBtnClickListener {
  private final ShoppingCartFragment fragment;

  public ShoppingCartEmptyBtnListener(ShoppingCartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    fragment.onEmptyBtnClick();
  }
}
