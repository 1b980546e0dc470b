package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The pay button: places the order, then starts payment.
 */
final class OrderInsurePayClickListener implements View.OnClickListener {
  private final OrderInsureActivity activity;

  public OrderInsurePayClickListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onPayClick(view);
  }
}
