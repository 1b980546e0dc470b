/*
 * Passes each click, with its View, to the held OrderInsureActivity's onIdBackgroundClick, casting
 * the stored Object per click.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class OrderInsureIdBackgroundClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsureIdBackgroundClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onIdBackgroundClick(view);
  }
}
