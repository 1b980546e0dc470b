/*
 * Forwards the header's left-button click to the held OrderListActivity's onBackClick, casting the
 * stored Object on each click.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

final class OrderListBackListener implements SGHeader.LeftClickListener {
  private final Object activity;

  public OrderListBackListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    ((OrderListActivity) activity).onBackClick();
  }
}
