/*
 * Forwards the header's left-button click to the held OrderInsureActivity's onBackClick, casting
 * the stored Object on each click.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

final class OrderInsureBackListener implements SGHeader.LeftClickListener {
  private final Object activity;

  public OrderInsureBackListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    ((OrderInsureActivity) activity).onBackClick();
  }
}
