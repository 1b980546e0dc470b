/*
 * Forwards the header's left-button click to the held ShoppingCartActivity's onBackClick, casting
 * the stored Object on each click.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.widget.SGHeader;

final class ShoppingCartBackListener implements SGHeader.LeftClickListener {
  private final Object activity;

  public ShoppingCartBackListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void leftClick() {
    ((ShoppingCartActivity) activity).onBackClick();
  }
}
