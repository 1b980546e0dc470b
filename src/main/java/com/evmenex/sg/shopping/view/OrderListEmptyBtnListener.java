/*
 * Forwards the empty-state button click from BaseActivity's listener interface to the held
 * OrderListFragment's onEmptyBtnClick, casting per click.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.base.BaseActivity;

final class OrderListEmptyBtnListener implements BaseActivity.OnEmptyBtnClickListener {
  private final Object fragment;

  public OrderListEmptyBtnListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    ((OrderListFragment) fragment).onEmptyBtnClick();
  }
}
