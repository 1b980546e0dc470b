/*
 * Passes each click, with its View, to the held OrderInsureActivity's onIdConfirmClick, casting
 * the stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class OrderInsureIdConfirmClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsureIdConfirmClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onIdConfirmClick(view);
  }
}
