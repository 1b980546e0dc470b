package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * A tap on the dimmed background closes the ID dialog.
 */
final class OrderInsureIdBackgroundClickListener implements View.OnClickListener {
  private final OrderInsureActivity activity;

  public OrderInsureIdBackgroundClickListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onIdBackgroundClick(view);
  }
}
