package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The ID dialog's confirm button, which checks the name and ID number.
 */
final class OrderInsureIdConfirmClickListener implements View.OnClickListener {
  private final OrderInsureActivity activity;

  public OrderInsureIdConfirmClickListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onIdConfirmClick(view);
  }
}
