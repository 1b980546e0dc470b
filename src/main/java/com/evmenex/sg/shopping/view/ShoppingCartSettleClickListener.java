package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The settle button, which opens the order confirmation for the checked products.
 */
final class ShoppingCartSettleClickListener implements View.OnClickListener {
  private final ShoppingCartFragment fragment;

  public ShoppingCartSettleClickListener(ShoppingCartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.onSettleClick(view);
  }
}
