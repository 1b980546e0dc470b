/*
 * Passes each click, with its View, to the held OrderInsureActivity's onIdCancelClick, casting the
 * stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class OrderInsureIdCancelClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsureIdCancelClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onIdCancelClick(view);
  }
}
