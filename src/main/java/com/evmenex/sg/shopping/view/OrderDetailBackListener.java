/*
 * Forwards the header's left-button click to the held OrderDetailActivity's onBackClick, casting
 * the stored Object on every click.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

final class OrderDetailBackListener implements SGHeader.LeftClickListener {
  private final Object activity;

  public OrderDetailBackListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    ((OrderDetailActivity) activity).onBackClick();
  }
}
