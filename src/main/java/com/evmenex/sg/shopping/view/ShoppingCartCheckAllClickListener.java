package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The select-all box of the on-sale products.
 */
final class ShoppingCartCheckAllClickListener implements View.OnClickListener {
  private final ShoppingCartFragment fragment;

  public ShoppingCartCheckAllClickListener(ShoppingCartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.onCheckAllClick(view);
  }
}
