/*
 * Passes each settle click, with its View, to the held ShoppingCartFragment's onSettleClick,
 * casting the stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class ShoppingCartSettleClickListener implements View.OnClickListener {
  private final Object fragment;

  public ShoppingCartSettleClickListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((ShoppingCartFragment) fragment).onSettleClick(view);
  }
}
