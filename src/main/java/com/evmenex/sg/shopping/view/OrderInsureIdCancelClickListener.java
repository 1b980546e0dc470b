package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The ID dialog's cancel button.
 */
final class OrderInsureIdCancelClickListener implements View.OnClickListener {
  private final OrderInsureActivity activity;

  public OrderInsureIdCancelClickListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onIdCancelClick(view);
  }
}
