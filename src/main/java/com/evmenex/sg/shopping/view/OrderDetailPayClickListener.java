package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * The pay button of a new order.
 */
final class OrderDetailPayClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  public OrderDetailPayClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onPayClick(view);
  }
}
