/*
 * Routes the empty-state button click to ShoppingCartFragment.onEmptyBtnClick; the reference is
 * typed Object, so a wrong type fails only when the button is clicked.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * Casts to ShoppingCartFragment, which holds the empty-button action.
 */
final class ShoppingCartEmptyBtnListener implements BaseActivity.OnEmptyBtnClickListener {
  private final Object fragment;

  public ShoppingCartEmptyBtnListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    ((ShoppingCartFragment) fragment).onEmptyBtnClick();
  }
}
