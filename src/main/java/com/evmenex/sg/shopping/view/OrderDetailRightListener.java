/*
 * Forwards the header's right-button click to the held OrderDetailActivity's onRightClick, casting
 * the stored Object each time.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

final class OrderDetailRightListener implements SGHeader.RightClickListener {
  private final Object activity;

  public OrderDetailRightListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void rightClick() {
    ((OrderDetailActivity) activity).onRightClick();
  }
}
