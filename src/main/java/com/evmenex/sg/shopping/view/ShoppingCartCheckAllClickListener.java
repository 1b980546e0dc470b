/*
 * Passes each check-all click, with its View, to the held ShoppingCartFragment's onCheckAllClick,
 * casting the stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class ShoppingCartCheckAllClickListener implements View.OnClickListener {
  private final Object fragment;

  public ShoppingCartCheckAllClickListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((ShoppingCartFragment) fragment).onCheckAllClick(view);
  }
}
