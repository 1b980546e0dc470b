/*
 * Passes each click, with its View, to the held OrderInsureActivity's onPayClick, casting the
 * stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class OrderInsurePayClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsurePayClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onPayClick(view);
  }
}
